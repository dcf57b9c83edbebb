/*
 * Top-level string codes, each equal to its own name, shared across the leave package.
 */
package me.obteno.io.shared.leave

/**
 * Being compile-time constants, these values are inlined at each use site.
 */
const val EXISTS_PENDING_APPROVAL: String = "EXISTS_PENDING_APPROVAL"
const val EXISTS_LATE_APPROVAL_AFTER_SUBMIT_START_DATE: String = "EXISTS_LATE_APPROVAL_AFTER_SUBMIT_START_DATE"
const val EXISTS_PENDING_APPROVAL_BEFORE_SUBMIT_START_DATE: String = "EXISTS_PENDING_APPROVAL_BEFORE_SUBMIT_START_DATE"
const val EXHAUSTED_AFTER_SUBMIT: String = "EXHAUSTED_AFTER_SUBMIT"
const val EXHAUSTED_GRANT: String = "EXHAUSTED_GRANT"
const val REQUEST_LEAVE_STATUS_CHANGED: String = "REQUEST_LEAVE_STATUS_CHANGED"
