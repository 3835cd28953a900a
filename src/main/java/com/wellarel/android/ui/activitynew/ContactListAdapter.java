/*
 * Renders contacts as rows of name and phone, with a letter header above the first row of each run
 * of contacts that share an initial. The shown list can be swapped with setContacts, which the
 * search watcher uses to restore the full list after filtering. Headers are correct only when the
 * list is grouped by the first letter of sortKey.
 */
package com.wellarel.android.ui.activitynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellarel.android.R;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {

    final ContsctsActivity activity;

    private LayoutInflater inflater;
    private ArrayList<ContactItem> contacts;
    private Context context;

    public ArrayList<ContactItem> getContacts() {
        return contacts;
    }

    /**
     * Replaces the backing list reference, without copying it, and redraws.
     */
    public void setContacts(ArrayList<ContactItem> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public ContactListAdapter(ContsctsActivity activity, Context context, ArrayList contacts) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated anew on every call, so convertView is never reused.
        convertView = inflater.inflate(R.layout.add_my_friend_item, null);
        ((TextView) convertView.findViewById(R.id.name)).setText(contacts.get(position).name);
        ((TextView) convertView.findViewById(R.id.phone)).setText(contacts.get(position).phone);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        // The header letter is the upper-cased first character of sortKey. For sortKeys "ann",
        // "Bob", "bill", rows 0 and 1 show "A" and "B". Row 2 hides its header because "B" equals
        // the previous row's letter.
        String currentStr = contacts.get(position).sortKey.substring(0, 1).toUpperCase();
        // Row 0 has no row before it, so it always shows its header.
        if (position == 0) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(currentStr);
        } else {
            String previewStr = contacts.get(position - 1).sortKey.substring(0, 1).toUpperCase();
            if (currentStr.equals(previewStr)) {
                catalog.setVisibility(View.GONE);
            } else {
                catalog.setVisibility(View.VISIBLE);
                catalog.setText(currentStr);
            }
        }
        return convertView;
    }

}
