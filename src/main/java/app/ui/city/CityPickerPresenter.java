/*
 * Drives a multi-level city picker in which the bottom view lists the choices and the top view
 * shows one tab per chosen level. selectedCities holds one entry per tab and ends with a 请选择
 * placeholder while a level is still open. Picking a city replaces the entry at the current tab
 * and drops deeper ones. The presenter then opens the city's children on a new tab, or marks the
 * selection complete when the city has no children or the level limit is reached. getResult
 * returns the path only when it is complete, and selecting a tab replays the stored path to list
 * that level's choices.
 */
package app.ui.city;

import com.briletec.invoice.ui.city.CityBottomView;
import com.briletec.invoice.ui.city.CityTopView;
import com.briletec.model.city.AddressCityInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityPickerPresenter implements CityBottomView.CitySelectListener, CityTopView.TabListener {
	private CityBottomView bottomView;
	private CityTopView topView;

	private List<AddressCityInfo> cityList = new ArrayList<>();
	/**
	 * Selection stops at this tab index. Each pick of a name in hotCities sets it one below defaultMaxLevel, and
	 * any other pick restores it from defaultMaxLevel.
	 */
	private int currentMaxLevel = 10;

	private int defaultMaxLevel = 10;

	/**
	 * Raw set of names; the four added in the constructor are compared against
	 * AddressCityInfo.getName.
	 */
	public Set hotCities = new HashSet();

	public CityPickerPresenter(CityBottomView bottom, CityTopView top, List<AddressCityInfo> cityList) {
		bottomView = bottom;
		topView = top;
		this.cityList.clear();
		this.cityList.addAll(cityList);
		bottomView.setCities(this.cityList, null);
		bottomView.setOnCitySelectLinstener(this);
		topView.setOnCityTabLinstener(this);
		// Starts with a single placeholder, so tab 0 has an entry for the first pick to overwrite.
		selectedCities.add(createPlaceholderCity());
		topView.setCitySelect(selectedCities);
		hotCities.add("北京市");
		hotCities.add("重庆市");
		hotCities.add("天津市");
		hotCities.add("上海市");
	}

	private AddressCityInfo createPlaceholderCity() {
		AddressCityInfo cityInfo = new AddressCityInfo();
		cityInfo.setName("请选择");
		return cityInfo;
	}


	@Override public void onTabSelected(String currentId, int maxLevel) {
		List<AddressCityInfo> cities = getCitiesAtLevel(maxLevel);
		showCities(currentId, cities);
	}

	/**
	 * Declared after the constructor, but as a field initializer it still exists before the
	 * constructor body adds the placeholder.
	 */
	private List<AddressCityInfo> selectedCities = new ArrayList<>();

	private boolean selectionComplete;

	@Override public void onCitySelected(AddressCityInfo cityInfo) {
		if (cityInfo == null) {
			return;
		}
		int pre = topView.getCurrentIndex();
		// Replaces the current tab's entry, and the loop below removes everything after it:
		// picking at tab 1 of [A, B, C] leaves [A, newB].
		if (pre < selectedCities.size()) {
			selectedCities.set(pre, cityInfo);
		}
		for (int i = selectedCities.size() - 1; i > pre; i--) {
			selectedCities.remove(i);
		}
		// With the default of 10, a hot city gives a limit of 9; with a default below 1, the
		// previous limit is left unchanged.
		if (hotCities.contains(cityInfo.getName())) {
			if (defaultMaxLevel >= 1) {
				currentMaxLevel = defaultMaxLevel;
				currentMaxLevel--;
			}

		} else {
			currentMaxLevel = defaultMaxLevel;
		}
        // Reaching the limit ends selection even when the city has children: with a limit of 1 and
        // the current tab at 1, no new tab is opened.
        if (topView.getCurrentIndex() >= currentMaxLevel) {
            bottomView.setCurrentId(cityInfo.getId());
            topView.setCitySelect(selectedCities);
            selectionComplete = true;
            return;
        }


		// A placeholder is appended for the new tab, so the list keeps exactly one entry per tab.
		if (cityInfo.getChild() != null && !cityInfo.getChild().isEmpty()) {
			bottomView.setCities(cityInfo.getChild(), cityInfo.getId());
			selectedCities.add(createPlaceholderCity());
			topView.setCurrentIndex(pre + 1);
			selectionComplete = false;
		} else {
			bottomView.setCurrentId(cityInfo.getId());
			selectionComplete = true;
		}

		topView.setCitySelect(selectedCities);
	}

	/**
	 * Returns the internal list itself, so later picks change what the caller holds.
	 */
	public List<AddressCityInfo> getResult() {
		if (selectionComplete) {
			return selectedCities;
		} else {
			return null;
		}
	}

	/**
	 * Walks down from the top list, matching the ids of the first targetLevel selected entries.
	 * For level 2, it takes the children of selection 0 and then the children of selection 1;
	 * level 0 returns the full list.
	 */
	public List<AddressCityInfo> getCitiesAtLevel(int targetLevel) {
		List<AddressCityInfo> parent = cityList;
		for (int i = 0; i < targetLevel; i++) {
			for (int j = 0; j < parent.size(); j++) {
				AddressCityInfo cityInfo = parent.get(j);
				if (cityInfo.getId().equals(selectedCities.get(i).getId())) {
					parent = cityInfo.getChild();
				}
			}
		}
		return parent;
	}

	public void showCities(String currentId, List<AddressCityInfo> cities) {
		bottomView.setCities(cities, currentId);
	}

	/**
	 * Replaces the whole path and marks it complete; null input is ignored.
	 */
	public void setSelectedCities(List<AddressCityInfo> cities) {
		if (cities != null) {
			selectedCities.clear();
			selectedCities.addAll(cities);
			topView.setCitySelect(selectedCities);
			selectionComplete = true;
		}
	}

	public void jumpToLevel(int level) {
		topView.setCurrentIndex(level);
		topView.buildTabs();
	}

	/**
	 * Sets both the active and the default limit, so the hot-city rule later derives its one-less
	 * limit from this value.
	 */
	public void setMaxLevel(int level) {
		this.currentMaxLevel = level;
		this.defaultMaxLevel = level;
	}

}
