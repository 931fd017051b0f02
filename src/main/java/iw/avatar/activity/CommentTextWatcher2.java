/*
 * After each edit, updates CommentActivity's counter with the characters left under maxLength. At
 * exactly maxLength it shows 0 left, one more character switches it to the over-length message,
 * and the text itself is never cut.
 */
package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher2
  implements TextWatcher
{
  final CommentActivity activity;

  CommentTextWatcher2(CommentActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() <= CommentActivity.maxLength)
    {
      this.activity.countView.setText("还可输入" + (CommentActivity.maxLength - editable.length()) + "个字");
      return;
    }
    this.activity.countView.setText("写太多了吧。。");
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
