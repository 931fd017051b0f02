/*
 * Mutable record for one app entry, holding its identity, display text, icon, download location,
 * checksum, timeout, priority and a count. The five-argument constructor fills the download fields
 * and leaves the others at their defaults.
 */
package com.solsalio.model;

import android.graphics.drawable.Drawable;

public final class AppInfo
{
  public long id;
  public String packageName;
  public String title;
  public String summary;
  public String description = null;
  public String directory;
  public String fileName;
  public String checksum;
  public long timeout;
  public String url;
  
  public Drawable icon = null;

  public int priority = -1;     // 优先级默认为-1

  public String unknownLabel = "未知";
  public int count;

  public AppInfo()
  {

  }
  
  public AppInfo(String packageName, String directory, String fileName, String checksum, int priority)
  {
    this.packageName = packageName;
    this.directory = directory;
    this.fileName = fileName;
    // Every entry built by this constructor gets the same timeout of 160000, since no timeout
    // parameter is taken.
    this.timeout = 160000;

    this.checksum = checksum;
    this.priority = priority;
  }

}
