/*
 * Holds one main-screen tab's title and its selected and unselected icon values. It hands them
 * back unchanged through the CustomTabEntity getters that CommonTabLayout reads.
 */
package app.main.binding;

import com.flyco.tablayout.listener.CustomTabEntity;

public class MainTabEntity implements CustomTabEntity {
  public String title;
  /**
   * The two icon values are stored as given and are expected to be drawable resource ids.
   */
  public int selectedIcon;
  public int unselectedIcon;

  public MainTabEntity(String title, int selectedIcon, int unselectedIcon) {
    this.title = title;
    this.selectedIcon = selectedIcon;
    this.unselectedIcon = unselectedIcon;
  }

  @Override public int getSelectedIcon() {
    return selectedIcon;
  }

  @Override public String getTitle() {
    return title;
  }

  @Override public int getUnselectedIcon() {
    return unselectedIcon;
  }
}
