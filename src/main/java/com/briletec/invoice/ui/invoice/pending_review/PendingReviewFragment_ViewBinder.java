package com.briletec.invoice.ui.invoice.pending_review;

import butterknife.Unbinder;

import d.a.Finder;
import d.a.ViewBinder;

import ui.invoice.pending_review.binding.PendingReviewFragmentBinder;

public final class PendingReviewFragment_ViewBinder implements ViewBinder<PendingReviewFragment>{


    @Override
    public Unbinder a(Finder finder, final PendingReviewFragment target, Object source) {
        return new PendingReviewFragmentBinder<>(target, finder, source);
    }
}
