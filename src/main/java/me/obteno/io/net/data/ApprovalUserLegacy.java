package me.obteno.io.net.data;

import java.io.Serializable;

import me.obteno.io.shared.user.UserLegacy;

/**
 * The user who approved or rejected a workplace request (APPROVAL_USER_INFO). It carries the same
 * fields as any user of the legacy responses, so it opens the same profile dialog.
 */
public class ApprovalUserLegacy extends UserLegacy implements Serializable {
    private static final long serialVersionUID = -3021977356184206547L;
}
