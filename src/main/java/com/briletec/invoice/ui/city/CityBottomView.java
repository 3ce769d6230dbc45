/*
 * Shows one level of cities in a vertical RecyclerView and reports the tapped city. The view and
 * CityAdapter share one list, so setCities replaces its contents in place and then refreshes the
 * adapter with the selected id. Item clicks go to the CitySelectListener, if one is set.
 */
package com.briletec.invoice.ui.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.invoice.ui.city.adpter.CityAdapter;
import com.briletec.model.city.AddressCityInfo;

import app.base.core.common.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CityBottomView extends LinearLayout {
	/**
	 * The adapter is built on this same list instance, so it must be changed in place, never
	 * replaced.
	 */
	private List<AddressCityInfo> cities = new ArrayList<>();
	private CityAdapter adapter;
	private CitySelectListener citySelectListener;

	@BindView(R.id.city_recyclerview)
	public RecyclerView mRecyclerview;

	public CityBottomView(Context context) {
		super(context);
		initView();
	}

	public CityBottomView(Context context, @Nullable AttributeSet attrs) {
		super( context, attrs );
		initView();
	}

	/**
	 * Inflates the layout into this view first, because ButterKnife can only bind the RecyclerView
	 * after it exists.
	 */
	public void initView() {
		LayoutInflater.from( getContext() ).inflate( R.layout.city_list,
				CityBottomView.this );
		ButterKnife.bind( CityBottomView.this );
		mRecyclerview.setLayoutManager( new LinearLayoutManager( getContext() ) );
		adapter = new CityAdapter( cities );
		mRecyclerview.setAdapter( adapter );
		adapter.setOnItemClickListener( new OnItemClickListener<AddressCityInfo>() {
			@Override
			public void onItemClick(View view, AddressCityInfo person, int position) {
				// Clicks made before a listener is set are dropped.
				if (citySelectListener != null) {

					citySelectListener.onCitySelected( person );
				}
			}
		} );
	}

	public void setCities(List<AddressCityInfo> cities, String id) {
		this.cities.clear();
		this.cities.addAll( cities );
		// setCurrentId also calls notifyDataSetChanged, so one call refreshes both the new cities
		// and the selection.
		setCurrentId( id );
	}

	public void setCurrentId(String id) {
		// Guards calls made before initView has created the adapter.
		if (adapter != null) {
			adapter.setSelectedId( id );
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnCitySelectLinstener(CitySelectListener linstener) {
		citySelectListener = linstener;
	}

	public static interface CitySelectListener {
		void onCitySelected(AddressCityInfo city);
	}

}
