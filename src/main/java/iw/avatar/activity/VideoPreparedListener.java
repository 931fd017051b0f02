/*
 * Once the player has prepared the video, closes the loading dialog that the activity manages
 * under id 0.
 */
package iw.avatar.activity;

import android.media.MediaPlayer;

final class VideoPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final VideoActivity activity;

  VideoPreparedListener(VideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    this.activity.dismissDialog(0);
  }
}
