/*
 * Supplies the view binding for VerifyAdapter's row holder: bind builds a VerifyViewHolderBinder
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.verify;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.invoice.verify.binding.VerifyViewHolderBinder;

public final class VerifyAdapter$VerifiViewHolder_ViewBinder implements ViewBinder<VerifyAdapter.VerifiViewHolder> {

	@Override
	public Unbinder bind(Finder finder, VerifyAdapter.VerifiViewHolder target, Object source) {
		return new VerifyViewHolderBinder<>(target, finder, source);
	}

}
