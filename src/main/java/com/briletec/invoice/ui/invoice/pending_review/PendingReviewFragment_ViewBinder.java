/*
 * Binds a PendingReviewFragment's views by passing the target, finder and source to
 * PendingReviewFragmentBinder and returning that instance as the Unbinder.
 */
package com.briletec.invoice.ui.invoice.pending_review;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ui.invoice.pending_review.binding.PendingReviewFragmentBinder;

public final class PendingReviewFragment_ViewBinder implements ViewBinder<PendingReviewFragment>{


    @Override
    public Unbinder bind(Finder finder, final PendingReviewFragment target, Object source) {
        return new PendingReviewFragmentBinder<>(target, finder, source);
    }
}
