/*
 * Reads every phone row from the device contacts provider into contacts, sorts them, and shows
 * them in a list with an alphabet index bar and a search box. onActivityViewCreated must run
 * loadContacts before sorting and before the adapter is built, because the adapter receives that
 * same contacts list. filterContacts never changes contacts. It gives the adapter a new list of
 * copies, so the full set stays available for later searches.
 */
package com.wellarel.android.ui.activitynew;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellarel.android.R;
import com.wellarel.android.ui.annotation.InjectActivity;
import com.wellarel.android.ui.base.BaseActivity;
import com.wellarel.android.ui.widget.AlphabetScrollBar;
import com.wellarel.android.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 通讯录
 */
@InjectActivity(id = R.layout.activity_contacts)
public class ContsctsActivity extends BaseActivity {
    
    ContactListAdapter adapter;

    /** 首字母导航栏 **/
    AlphabetScrollBar scrollBar;

    /** 首字母 **/
    private TextView letterLabel;

    /** 联系人列表 **/
    ListView contactList;

    /** 手机联系人 **/
    ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();

    /** 搜索框 **/
    private EditText searchInput;

    private TextView emptyView;

    /**
     * Queries Phone.CONTENT_URI with no projection or selection, so one ContactItem is added per
     * phone number row. A person with two numbers therefore appears twice. Column indexes are
     * looked up once, before the loop.
     */
    public void loadContacts() {
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(Phone.CONTENT_URI, null, null, null, null);
        // moveToFirst returns false for an empty result, and then nothing is added.
        if (cursor.moveToFirst()) {
            // 取得联系人ID
            int idx = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            // 取得联系人名字
            int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            // 取得电话号码
            int idx2 = cursor.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER);
            do {
                ContactItem cont = new ContactItem();
                String contactId = cursor.getString(idx);
                // sortKey receives the full pinyin of the name and email receives its pinyin
                // initials. filterContacts searches both fields.
                cont.name = cursor.getString(nameFieldColumnIndex);
                // 汉字转换拼音
                cont.sortKey = PinyinUtils.toPinyin(cont.name);
                // 汉字转换拼音首字母
                cont.email = PinyinUtils.toPinyinInitials(cont.name);
                cont.phone = cursor.getString(idx2);
                contacts.add(cont);
            } while (cursor.moveToNext());
            cursor.close();
        }
    }

    /** 传入的消息 **/
    String message;

    @Override
    protected void onActivityViewCreated() {
        message = getIntent().getStringExtra("message");

        loadContacts();

        scrollBar = (AlphabetScrollBar) findViewById(R.id.bar_scroll);
        scrollBar.setOnTouchBarListener(new ContactIndexListener(this));
        letterLabel = (TextView) findViewById(R.id.tv_letter);
        scrollBar.setTextView(letterLabel);
        // Sorting is done in place before the adapter is created, so the adapter starts with the
        // ordered list.
        Collections.sort(contacts, new ContactNameComparator(this));
        contactList = (ListView) findViewById(R.id.lv_contact_list);
        adapter = new ContactListAdapter(this, this, contacts);
        contactList.setAdapter(adapter);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        searchInput = (EditText) findViewById(R.id.et_search_input);
        searchInput.addTextChangedListener(new ContactSearchWatcher(this));
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
    }

    /**
     * Upper-cases both sides and tests for a substring, e.g. src "Zhang San" and match "san" give
     * "ZHANG SAN".indexOf("SAN") = 6, so true. An empty match always returns true. src must not be
     * null.
     */
    public boolean containsIgnoreCase(String src, String match) {
        return src.toUpperCase().indexOf(match.toUpperCase()) > -1;

    }

    /**
     * A contact matches when the filter appears in its phone, sortKey or email ignoring case, or
     * in its name with case kept. With an empty filter every contact whose fields are non-null
     * matches. Each match is copied into a new ContactItem, and the adapter is switched to that
     * list.
     */
    final void filterContacts(String filter) {
        ArrayList<ContactItem> tempValues = new ArrayList<ContactItem>();
        for (int i = 0; i < contacts.size(); i++) {
            if (containsIgnoreCase(contacts.get(i).phone, filter)
                    || containsIgnoreCase(contacts.get(i).sortKey, filter) || contacts.get(i).name.contains(filter)
                    || containsIgnoreCase(contacts.get(i).email, filter)) {
                ContactItem item = new ContactItem();
                item.name = contacts.get(i).name;
                item.sortKey = contacts.get(i).sortKey;
                item.phone = contacts.get(i).phone;
                item.email = contacts.get(i).email;
                tempValues.add(item);
            }
        }
        // When nothing matches, the empty text view is attached to the list so it shows instead of
        // blank rows.
        if (tempValues.isEmpty()) {
            contactList.setEmptyView(emptyView);
        }
        adapter.setContacts(tempValues);
    }

}
