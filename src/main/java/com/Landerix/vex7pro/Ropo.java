/*
 * Holds one list item's image address, page address and title, fixed at construction and read back
 * only through getters.
 */
package com.Landerix.vex7pro;

/** One item of the home endpoint's list; Gson fills it from the keys image, mainUrl and title. */
public class Ropo {
  private String image;
  private String mainUrl;
  private String title;

  public Ropo(String image, String mainUrl, String title) {
    this.image = image;
    this.mainUrl = mainUrl;
    this.title = title;
  }

  public String getImage() {
    return image;
  }

  public String getMainUrl() {
    return mainUrl;
  }

  public String getTitle() {
    return title;
  }
}
