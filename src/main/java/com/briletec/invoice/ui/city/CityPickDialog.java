/*
 * Bottom-anchored, full-width dialog that joins a CityTopView of level tabs and a CityBottomView
 * list through a CityPickerPresenter created in onCreate. setCities and setSelectedIndex are read
 * only in onCreate, so they take effect only when called before the dialog is first created.
 * Pressing OK passes the presenter's non-empty result to the Callback.
 */
package com.briletec.invoice.ui.city;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.invoice.R;
import com.briletec.model.city.AddressCityInfo;

import app.ui.city.CityPickerPresenter;

import java.util.List;

public class CityPickDialog extends Dialog {
	public CityPickerPresenter presenter;
	@BindView(R.id.city_pick_ly_topview)
	public CityTopView mLyTopview;
	@BindView(R.id.city_pick_ly_bottomview)
	public CityBottomView mLyBottomview;
	@BindView(R.id.city_pick_tv_ok)
	public TextView mTvOk;
	private List<AddressCityInfo> initialCities;
	private List<AddressCityInfo> cities;
	/**
	 * Passed to presenter.setMaxLevel; 10 unless setSelectedIndex is called first.
	 */
	private int selectedIndex = 10;

	public CityPickDialog(@NonNull Context context, int themeResId,
			List<AddressCityInfo> cities) {
		super( context, themeResId );

		// Handed to the presenter as its starting list when onCreate builds it.
		this.initialCities = cities;
	}

	public CityPickerPresenter getPresenter() {
		return presenter;
	}

	public void setCities(List<AddressCityInfo> cities) {
		// Preselected path, one city per level, restored in onCreate.
		this.cities = cities;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public interface Callback {
		void onCitiesPicked(List<AddressCityInfo> cities);
	}

	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.dialog_city_pick );
		Window dialogWindow = getWindow();
		dialogWindow.setGravity( Gravity.BOTTOM );
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Full width, while setGravity(BOTTOM) above pins the dialog to the bottom of the screen.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes( lp );
		dialogWindow.setWindowAnimations( R.style.dialogAnim );

		// Must follow setContentView, since the bound views come from that layout.
		ButterKnife.bind( this );

		presenter = new CityPickerPresenter( mLyBottomview, mLyTopview,
				initialCities );
		// Restores a preselected path. With three cities, the last level index is 2: the presenter
		// loads the level-2 items, shows them with the third city's id selected and jumps to level
		// 2.
		if (this.cities != null && !this.cities.isEmpty()) {
			presenter.setSelectedCities( this.cities );
			List<AddressCityInfo> items = presenter
					.getCitiesAtLevel( this.cities.size() - 1 );
			presenter.showCities(
					this.cities.get( this.cities.size() - 1 ).getId(), items );
			presenter.jumpToLevel( this.cities.size() - 1 );
		}

		// Applied after any restore, and on every creation, whether or not cities were preset.
		presenter.setMaxLevel( selectedIndex );

	}

	@OnClick(R.id.city_pick_tv_ok)
	public void onViewClicked() {
		List<AddressCityInfo> result = presenter.getResult();
		// A null or empty result is ignored; the dialog is not dismissed here.
		if (result != null && !result.isEmpty()) {
			if (callback != null) {
				callback.onCitiesPicked( result );
			}
		}
	}

}
