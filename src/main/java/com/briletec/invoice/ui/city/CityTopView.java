/*
 * Draws a row of tabs, one per city in the current selection path, and highlights the tab at
 * currentIndex. buildTabs creates a tab holder for each position the first time it is needed,
 * reuses it on later calls and hides holders beyond the list size. updateTabStyles then restyles
 * every tab. A tap stores the tab's position in currentIndex, notifies the TabListener and
 * restyles. setCurrentIndex only stores the value; the highlight changes on the next buildTabs or
 * tap.
 */
package com.briletec.invoice.ui.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briletec.invoice.R;
import com.briletec.model.city.AddressCityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityTopView extends LinearLayout {
	/**
	 * Position of the highlighted tab; an index past the last tab leaves no tab highlighted.
	 */
	public int currentIndex;

	@BindView(R.id.top_view_ly_content)
	public LinearLayout mLyContent;
	private List<AddressCityInfo> cities;

	/**
	 * Keys are positions 0 to n-1, added in order by buildTabs, so the loops can look holders up
	 * by index.
	 */
	private Map<Integer, TabViewHolder> tabViews = new HashMap<>();

	private TabListener tabListener;

	public CityTopView(Context context) {
		super( context );
		initView();
	}

	public interface TabListener {
		void onTabSelected(String cityId, int currentIndex);
	}

	public CityTopView(Context context, @Nullable AttributeSet attrs) {
		super( context, attrs );
		initView();

	}

	private void initView() {
		LayoutInflater.from( getContext() ).inflate( R.layout.city_top_view,
				CityTopView.this ); // create city_top_view
		ButterKnife.bind( CityTopView.this );
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabViews.size(); i++) {
			// Relies on the keys being 0 to size-1; every tab is reset to the plain style and only
			// the current one is then highlighted.
			TabViewHolder holder = tabViews.get( i );
			TabViewHolder.getLine( holder ).setVisibility( View.GONE );
			TabViewHolder.getTitle( holder ).setTextColor(
					getResources().getColor( R.color.common_font_dark_black ) );
			if (i == currentIndex) {
				TabViewHolder.getTitle( holder ).setTextColor(
						getResources().getColor( R.color.common_font_blue ) );
				TabViewHolder.getLine( holder ).setVisibility( View.VISIBLE );
			}
		}
	}

	public void buildTabs() {

		if (cities == null) {
			return;
		}

		for (int i = 0; i < cities.size(); i++) {
			// For example, a first call with 3 cities creates holders 0 to 2; a later call with 2
			// cities reuses 0 and 1, and the loop after this one hides holder 2.
			if (tabViews.get( i ) == null) {
				View view = LayoutInflater.from( getContext() )
						.inflate( R.layout.item_city_top_view, null );
				TextView titleView = (TextView) view
						.findViewById( R.id.text_title );
				View lineView = view.findViewById( R.id.text_viewline );
				TabViewHolder tabViewHolder = new TabViewHolder();
				TabViewHolder.setContainer( tabViewHolder, view );
				TabViewHolder.setTitle( tabViewHolder, titleView );
				TabViewHolder.setLine( tabViewHolder, lineView );
				tabViews.put( i, tabViewHolder );

				mLyContent.addView( view );
			}

			final TabViewHolder holder = tabViews.get( i );
			final AddressCityInfo city = cities.get( i );
			TabViewHolder.getTitle( holder ).setVisibility( View.VISIBLE );
			TabViewHolder.getTitle( holder ).setText( city.getName() );
			// The view id is set to the position, so the click handler can read the tab index back
			// from it.
			TabViewHolder.getTitle( holder ).setId( i );
			TabViewHolder.getTitle( holder ).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Without a listener, a tap changes nothing, not even the highlight.
							if (tabListener != null) {
								currentIndex = TabViewHolder.getTitle( holder )
										.getId();
								tabListener.onTabSelected( city.getId(),
										currentIndex );
								updateTabStyles();
							}
						}
					} );
		}
		// Hides holders left over from a longer earlier list instead of removing their views.
		for (int i = cities.size(); i < tabViews.size(); i++) {
			TabViewHolder holder = tabViews.get( i );
			TabViewHolder.getTitle( holder ).setVisibility( View.GONE );
			TabViewHolder.getLine( holder ).setVisibility( View.GONE );
		}
		// Restyles after every rebuild, so the highlight follows currentIndex.
		updateTabStyles();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCitySelect(List<AddressCityInfo> cities) {
		this.cities = cities;
		buildTabs();
	}

	public void setCurrentIndex(int mCurrentIndex) {
		this.currentIndex = mCurrentIndex;
	}

	public void setOnCityTabLinstener(TabListener linstener) {
		tabListener = linstener;
	}

	/**
	 * Holds the views of one tab; instances come only from inside CityTopView, and fields are
	 * reached through the static accessors.
	 */
	public static class TabViewHolder {

		private TextView title;
		private View line;
		private View container;

		private TabViewHolder() {}

		public static TextView getTitle(TabViewHolder tabViewHolder) {
			return tabViewHolder.title;
		}

		public static TextView setTitle(TabViewHolder tabViewHolder,
				TextView title) {
			tabViewHolder.title = title;
			return title;
		}

		public static View getLine(TabViewHolder tabViewHolder) {
			return tabViewHolder.line;
		}

		public static View setLine(TabViewHolder tabViewHolder, View lineView) {
			tabViewHolder.line = lineView;
			return lineView;
		}

		public static View setContainer(TabViewHolder tabViewHolder, View view) {
			tabViewHolder.container = view;
			return view;
		}
	}
}
