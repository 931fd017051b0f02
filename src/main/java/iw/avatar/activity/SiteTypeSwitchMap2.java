/*
 * Table indexed by ContentSource ordinal: MTime 1, Damai 2, Douban 3, Dianpin 4, GroupOn 5, all
 * others 0. Its numbers for the last three differ from SiteTypeSwitchMap, so the two tables are
 * not interchangeable.
 */
package iw.avatar.activity;

import iw.avatar.model.enums.ContentSource;

final class SiteTypeSwitchMap2
{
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
      $SwitchMap$iw$avatar$model$a$n[ContentSource.Douban.ordinal()] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$iw$avatar$model$a$n[ContentSource.Dianpin.ordinal()] = 4;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
    try
    {
      $SwitchMap$iw$avatar$model$a$n[ContentSource.GroupOn.ordinal()] = 5;
    }
    catch (NoSuchFieldError localNoSuchFieldError)
    {
    }
  }
}
