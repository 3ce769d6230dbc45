/*
 * Describes one field of an input form as a mutable node holding its type, title, key, current
 * value and display flags. Object and array types also hold a list of child items, so a whole form
 * is a tree of InputItem. Factory methods build a node with its children and chained setters
 * adjust it. getValueText turns the stored value into display text according to the type, and
 * clone copies the tree so a template form can be reused without sharing child lists.
 */
package invoice.form.parse;

import lib.base.common.core.util.DateFormatUtils;
import app.invoice.main.util.DictHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InputItem implements Cloneable {

	private String title;
	private String tag;
	private Object value;
	private int index;
	private String key;
	private String hint;
	/**
	 * The defaults of 200 characters and enabled apply under every constructor, including the
	 * no-argument one.
	 */
	private int maxLength = 200;
	private boolean required;
	private boolean line;
	public boolean single;
	private boolean hideView;
	private boolean highlight;
	private boolean enable = true;
	private boolean showMoney;
	private ItemType itemType;
	/**
	 * Null unless set; nodes built through create always get a list.
	 */
	private List<InputItem> items;

	/**
	 * Calling with no children passes an empty array, so items becomes an empty list; only an
	 * explicit null array leaves items null. Copying into a new ArrayList keeps the list growable,
	 * which the fixed-size Arrays.asList list is not.
	 */
	public static InputItem create(ItemType type, String title, String key, InputItem... args) {
		InputItem item = new InputItem(type, title, key);
		if(args != null) {
			item.setItems(new ArrayList<>(Arrays.asList(args)));
		}
		return item;
	}

	public static InputItem createObject(String title, String key, InputItem... args) {
		return create(ItemType.TYPE_OBJECT, title, key, args);
	}

	public static InputItem createArrayObject(String title, String key, InputItem... args) {
		return create(ItemType.TYPE_ARRAY_OBJECT, title, key, args);
	}

	public static InputItem createArray(String title, String key, InputItem... args) {
		return create(ItemType.TYPE_ARRAY, title, key, args);
	}

	public InputItem setHighlight(boolean highlight) {
		this.highlight = highlight;
		return this;
	}

	public InputItem setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public boolean isEnable() {
		return enable;
	}

	public InputItem setHint(String hint) {
		this.hint = hint;
		return this;
	}

	public InputItem setIndex(int index) {
		this.index = index;
		return this;
	}

	public InputItem setLine(boolean line) {
		this.line = line;
		return this;
	}

	public InputItem setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		return this;
	}

	public InputItem setShowMoney(boolean showMoney) {
		this.showMoney = showMoney;
		return this;
	}

	public InputItem setRequired(boolean required) {
		this.required = required;
		return this;
	}

	public InputItem setSingle(boolean single) {
		this.single = single;
		return this;
	}

	/**
	 * Stores any object, and getValueText decides from itemType how it is shown.
	 */
	public InputItem setValue(Object value) {
		this.value = value;
		return this;
	}

	@Override
	public InputItem clone() {
		// Object.clone copies fields shallowly, so value and tag stay shared with the original,
		// while items is replaced by a fresh list of recursively cloned children.
		InputItem clone = null;
		try {
			clone = (InputItem) super.clone();
			if(items != null) {
				List<InputItem> cloneItems = new ArrayList<>();
				for(InputItem item : items)
					cloneItems.add(item.clone());
				clone.setItems(cloneItems);
			}
		} catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}

	public String getHint() {
		return hint;
	}

	public int getIndex() {
		return index;
	}

	public ItemType getItemType() {
		return itemType;
	}

	public List<InputItem> getItems() {
		return items;
	}

	public String getKey() {
		return key;
	}

	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * 获取显示的文本
	 * 这里按类型做不同的逻辑处理
	 */
	public String getValueText() {
		// A null value yields an empty string rather than null, whatever the type.
		if(value == null)
			return "";

		if(itemType == InputItem.ItemType.INPUT_TYPE_DATE_YMD) {
			return DateFormatUtils.format(value.toString(), "yyyy-MM-dd");
		} else if(itemType == InputItem.ItemType.INPUT_TYPE_DATE_HM) {
			return DateFormatUtils.format(value.toString(), "HH:mm");
		} else if(itemType == InputItem.ItemType.INPUT_TYPE_TEXT_DIALOG) {
			// Dialog items keep a dictionary key as their value and show the text that the
			// dictionary map holds for that key.
			return (String) DictHelper.getDictMap().get(value.toString());
		}

		// Every other type falls back to toString, including an item whose itemType was never set.
		return value.toString();
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleWithColon() {
		return title + "：";
	}

	public Object getValue() {
		return value;
	}

	public boolean isTextType() {
		// Only these four types count as typed text input; NORMAL, dates, dialog choices, images
		// and container types do not.
		return itemType == ItemType.INPUT_TYPE_TEXT || itemType == ItemType.INPUT_TYPE_INT || itemType == ItemType.INPUT_TYPE_DOUBLE || itemType == ItemType.INPUT_TYPE_ENGLISH;
	}

	public boolean isHideView() {
		return hideView;
	}

	public InputItem setHideView(boolean hideView) {
		this.hideView = hideView;
		return this;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public boolean isLine() {
		return line;
	}

	public boolean isShowMoney() {
		return showMoney;
	}

	public boolean isRequired() {
		return required;
	}

	public boolean isSingle() {
		return single;
	}

	public InputItem setEnable(boolean enable) {
		this.enable = enable;
		return this;
	}

	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public enum ItemType {
		NORMAL,                 // 普通文本
		TYPE_IMAGE,             // 图片类型
		TYPE_OBJECT,            // 对象类型
		TYPE_ARRAY_OBJECT,      // 对象数组
		TYPE_ARRAY,             // 数组
		INPUT_TYPE_DATE_YMD,    // 年月日
		INPUT_TYPE_DATE_HM,     // 时间
		INPUT_TYPE_TEXT,        // 文本输入
		INPUT_TYPE_INT,         // 整型输入
		INPUT_TYPE_DOUBLE,      // 带小数点的数字输入
		INPUT_TYPE_ENGLISH,
		INPUT_TYPE_TEXT_DIALOG  // 文本输入，可选择
	}

	/**
	 * Leaves itemType null, so isTextType returns false and getValueText uses toString until
	 * setItemType is called.
	 */
	public InputItem() {}

	public InputItem(String title, String key) {
		this.itemType = ItemType.NORMAL;
		this.title = title;
		this.key = key;
	}

	public InputItem(ItemType type, String title, String key) {
		this.itemType = type;
		this.title = title;
		this.key = key;
	}
}
