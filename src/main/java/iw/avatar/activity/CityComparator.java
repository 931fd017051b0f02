/*
 * Orders AreaSelection items by their source's full name using String.compareTo. That compares
 * UTF-16 code units, so case and accents are not folded.
 */
package iw.avatar.activity;

import iw.avatar.property.area.AreaSelection;

import java.util.Comparator;

final class CityComparator
  implements Comparator
{
  final SwitchCityActivity activity;

  CityComparator(SwitchCityActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final int compare(Object a, Object b)
  {
    return ((AreaSelection) a).getSource().getFullName()
        .compareTo(((AreaSelection) b).getSource().getFullName());
  }
}
