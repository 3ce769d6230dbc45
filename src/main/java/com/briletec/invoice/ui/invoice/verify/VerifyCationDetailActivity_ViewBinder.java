/*
 * Supplies the view binding for VerifyCationDetailActivity: bind builds a VerifyDetailBinder from
 * the target activity, finder and source and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.verify;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.verify.binding.VerifyDetailBinder;

public final class VerifyCationDetailActivity_ViewBinder implements ViewBinder<VerifyCationDetailActivity> {

	@Override
	public Unbinder bind(Finder finder, VerifyCationDetailActivity target, Object source) {
		return new VerifyDetailBinder<>(target, finder, source);
	}

}
