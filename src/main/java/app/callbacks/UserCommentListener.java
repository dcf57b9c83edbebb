/*
 * Callback for a user pick, a comment pick and edited text, each delivered on its own hook.
 */
package app.callbacks;

import me.obteno.io.shared.comment.CommentData;
import me.obteno.io.shared.user.UserLegacy;

public interface UserCommentListener {
    void onUserSelected(UserLegacy user);

    void onCommentSelected(CommentData comment);

    void onTextChanged(String text);
}
