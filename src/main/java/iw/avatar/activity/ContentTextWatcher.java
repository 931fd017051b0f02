package iw.avatar.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentTextWatcher
  implements TextWatcher
{
  final StatusUploadActivity activity;

  ContentTextWatcher(StatusUploadActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() <= StatusUploadActivity.maxLength)
    {
      this.activity.countText.setText("还可输入" + (StatusUploadActivity.maxLength - paramEditable.length()) + "个字");
      return;
    }
    this.activity.countText.setText("写太多了吧。。");
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
