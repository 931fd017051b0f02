/*
 * Table indexed by ContentSource ordinal giving a case number: MTime 1, Damai 2, Dianpin 3,
 * GroupOn 4, Douban 5. Every other ordinal stays 0.
 */
package iw.avatar.activity;

import iw.avatar.model.enums.ContentSource;

final class SiteTypeSwitchMap
{
  /**
   * Sized from ContentSource.values(), so every current ordinal indexes it.
   */
  static final int[] $SwitchMap$iw$avatar$model$a$n = new int[ContentSource.values().length];

  static
  {
    // Each entry sits in its own try, so a constant missing at run time (NoSuchFieldError) skips
    // only that entry and leaves its slot 0.
    try
    {
      $SwitchMap$iw$avatar$model$a$n[ContentSource.MTime.ordinal()] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$iw$avatar$model$a$n[ContentSource.Damai.ordinal()] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$iw$avatar$model$a$n[ContentSource.Dianpin.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$iw$avatar$model$a$n[ContentSource.GroupOn.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$iw$avatar$model$a$n[ContentSource.Douban.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
  }
}
