/*
 * Adapts the activity's loan type list to a three-column grid. getCount pads the count up to a
 * multiple of three. getView fills real entries with title, icon, description and available count,
 * and renders the padding cells blank. Cells are square, sized to a third of the grid's current
 * width, and views are recycled through a LoanTypeViewHolder kept as the view tag.
 */
package com.wellarel.android.ui.activitynew;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.eneitynew.LoanType;

class LoanTypeGridAdapter extends BaseAdapter {

	final LoanTypeActivity activity;

	LoanTypeGridAdapter(LoanTypeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Positions map one-to-one to indexes in loanTypes.
	 */
	public LoanType getLoanType(int position) {
		return this.activity.loanTypes.get(position);
	}

	@Override
    public int getCount() {
        // Example: 7 types give 7 + 3 - 1 = 9 cells, so the last row gets two blank cells. 6 types
        // give 6 cells.
        if (this.activity.loanTypes.size() % 3 == 0) {
            return this.activity.loanTypes.size();
        }
        else {
            return this.activity.loanTypes.size() + 3 - this.activity.loanTypes.size() % 3;
        }
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return getLoanType(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanTypeViewHolder holder = null;
		View view = convertView;
		// A fresh view is inflated and its child views are looked up once. Recycled views reuse
		// the holder stored in their tag.
		if (view == null) {
			holder = new LoanTypeViewHolder(this);
			view = this.activity.getLayoutInflater().inflate(
					R.layout.grid_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.iconView = (ImageView) view.findViewById(R.id.img);
			holder.descView = (TextView) view.findViewById(R.id.desc);
			holder.countView = (TextView) view.findViewById(R.id.count);
			view.setTag(holder);
		} else {
			holder = (LoanTypeViewHolder) view.getTag();
		}
		// Width is read at bind time, so the cell size follows the grid's current width. For
		// example, a 720-pixel grid gives 240-by-240 cells.
		int width = this.activity.gridView.getWidth() / 3;
		view.setLayoutParams(new AbsListView.LayoutParams(width, width));
        // Positions past the list are padding cells. Every child is made visible here because a
        // recycled view may come from a padding cell or entry that hid them.
        if (position < this.activity.loanTypes.size()) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            LoanType loanType = this.activity.loanTypes.get(position);
            holder.titleView.setText(loanType.borrow_type_name);
            holder.iconView.setImageResource(loanType.img);
            holder.countView.setText(loanType.b_count + "个可投");
            // Type -100 hides the description and -1 shows the raw desc. Every other type prefixes
            // desc with the expected annual yield label. A null desc shows empty text.
            if (loanType.borrow_type == -100) {
                holder.descView.setVisibility(View.GONE);
            } else if (loanType.borrow_type == -1) {
                holder.descView.setText(loanType.desc != null ? loanType.desc : "");
            } else {
                holder.descView.setText(loanType.desc != null ? "预期年化收益率" + loanType.desc : "");
            }

            // This replaces the image set from loanType.img above, except for type -110, whose
            // icon is hidden instead. Unlisted types get the default drawable.
            switch (loanType.borrow_type) {
                case -110:
                    holder.iconView.setVisibility(View.GONE);
                    break;
                case -100:
                    holder.iconView.setImageResource(R.drawable.callcenter_click);
                    break;
                case -1:
                    holder.iconView.setImageResource(R.drawable.rjs4);
                    break;
                case 8:
                    holder.iconView.setImageResource(R.drawable.miaoji);
                    break;
                case 5:
                    holder.iconView.setImageResource(R.drawable.tianjin);
                    break;
                case 11:
                    holder.iconView.setImageResource(R.drawable.feixue_);
                    break;
                case 10:
                    holder.iconView.setImageResource(R.drawable.chewei);
                    break;
                case 9:
                    holder.iconView.setImageResource(R.drawable.anjia);
                    break;
                case 1:
                    holder.iconView.setImageResource(R.drawable.anxin_chedai_click);
                    break;
                default:
                    holder.iconView.setImageResource(R.drawable.qita);
                    break;
            }
            // A count of zero or less hides the available-count label.
            if (loanType.b_count <= 0) {
                holder.countView.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the children's layout space while showing nothing in the padding
            // cell.
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.titleView.setVisibility(View.INVISIBLE);
            holder.descView.setVisibility(View.INVISIBLE);
            holder.countView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
