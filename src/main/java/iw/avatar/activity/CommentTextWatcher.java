package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher
  implements TextWatcher
{
  final StatusCommentActivity activity;

  CommentTextWatcher(StatusCommentActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Up to MAX_LENGTH, the text shows the remaining count; with a limit of 140 and 40 typed, it
   * shows 100. Over the limit, the warning shows instead.
   */
  @Override
  public final void afterTextChanged(Editable editable)
  {
    if (editable.length() <= StatusCommentActivity.MAX_LENGTH)
    {
      this.activity.countText.setText("还可输入" + (StatusCommentActivity.MAX_LENGTH - editable.length()) + "个字");
      return;
    }
    this.activity.countText.setText("写太多了吧。。");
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
