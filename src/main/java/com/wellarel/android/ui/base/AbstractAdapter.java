/*
 * Base list adapter that keeps a list of items and builds each row from the layout named by the
 * subclass's InjectAdapter annotation. For a fresh row, getView inflates that layout, creates the
 * holder class named by holderName through reflection, and stores the holder as the row's tag.
 * Recycled rows reuse the stored holder. The Holder constructor fills its InjectAdapterView fields
 * from the row, and the subclass then binds the item in setData after the setOtherView hook.
 */
package com.wellarel.android.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wellarel.android.ui.annotation.InjectAdapter;
import com.wellarel.android.ui.annotation.InjectAdapterView;
import com.wellarel.android.ui.exception.AppException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class AbstractAdapter<T> extends BaseAdapter {

	public Context mCtx;
	/**
	 * The constructor keeps the caller's list rather than a copy, so it must support addAll and
	 * clear, and the caller's list changes along with the adapter.
	 */
	protected List<T> mData;
	protected LayoutInflater mInflator;
	protected String mHolderName;
	
	public AbstractAdapter(Context context, List<T> data, String holderName) {
		mCtx = context;
		mData = data;
		mInflator = LayoutInflater.from(mCtx);
		mHolderName = holderName;
	}

	public void addMore(List<T> list) {
		if (list != null) {
			mData.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * A null argument leaves the current items in place; otherwise the list is emptied and
	 * refilled, and addMore sends the single change notification.
	 */
	public void changeData(List<T> data) {
		if (data != null) {
			mData.clear();
			addMore(data);
		}
	}

	public void clear() {
		mData.clear();
		notifyDataSetChanged();
	}

	public View createView(int position, View convertView,
			LayoutInflater mInflate) {
		Holder holder = null;
		InjectAdapter injectAdapter = this.getClass().getAnnotation(
				InjectAdapter.class);
		if (convertView == null && injectAdapter != null) {
			int injectInt = injectAdapter.id();
			convertView = mInflate.inflate(injectInt, null, false);
			try {
				// The named class's constructor is called with this adapter and then the row,
				// which fits a non-static inner subclass of Holder whose own constructor takes a
				// View. If any step fails, the error is printed and null becomes the tag, so
				// setData receives null.
				holder = (Holder) Class.forName(mHolderName).getDeclaredConstructors()[0]
						.newInstance(this, convertView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			convertView.setTag(holder);
		} else if (injectAdapter == null) {
			throw new AppException(this.getClass().getSimpleName() + "未指定布局");
		}
		@SuppressWarnings("unchecked")
		Holder rholder = (Holder) convertView.getTag();
		setOtherView(convertView, position);
		setData(rholder, position);
		return convertView;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, mInflator);
	}

	public void setOtherView(View convertView, int position) {

	}

	public abstract void setData(Holder holder, int position);

	public abstract class Holder {

		// 为带InjectAdapterView注解的字段绑定对应控件
		public Holder(View convertView) {
			// Only fields declared on the concrete holder class are read, not fields inherited
			// from an intermediate holder class.
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field field : fields) {
				InjectAdapterView injectFile = field
						.getAnnotation(InjectAdapterView.class);
				if (injectFile != null && injectFile.id() != -1) {
					field.setAccessible(true);
					try {
						field.set(this, convertView.findViewById(injectFile.id()));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

}
