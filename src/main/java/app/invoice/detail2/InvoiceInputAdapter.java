/*
 * Holds form rows for display, replacing its data set on update and rendering rows through an
 * InvoiceInputAdapter2 presenter.
 */
package app.invoice.detail2;

import java.util.List;

import app.base.core.common.ui.adapter.BaseListAdapter;
import app.core.base.common.ui.adapter.BasePresenter;
import invoice.form.parse.InputItem;

public class InvoiceInputAdapter extends BaseListAdapter{
	public void updateInfos(List<InputItem> infos) {
		dataSet.setData(infos);
	}

	@Override
	public BasePresenter createPresenter() {
		return new InvoiceInputAdapter2(context);
	}
}
