/*
 * Binds a PendingReviewActivity's views by passing the target, finder and source to
 * PendingReviewActivityBinder and returning that instance as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.pending_review;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ui.invoice.pending_review.binding.PendingReviewActivityBinder;

public final class PendingReviewActivity_ViewBinder implements ViewBinder<PendingReviewActivity>{


    @Override
    public Unbinder bind(Finder finder, final PendingReviewActivity target, Object source) {
        return new PendingReviewActivityBinder<>(target, finder, source);
    }
}
