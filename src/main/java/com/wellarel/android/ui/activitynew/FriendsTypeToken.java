/*
 * Gson type token for List<PersonFriend>, used by FriendsListListener to parse the rows array; the
 * parent reference is stored but not read here.
 */
package com.wellarel.android.ui.activitynew;

import com.google.gson.reflect.TypeToken;
import com.wellarel.android.eneitynew.PersonFriend;

import java.util.List;

class FriendsTypeToken extends TypeToken<List<PersonFriend>> {

	final FriendsListListener parent;

	FriendsTypeToken(FriendsListListener friendsListListener) {
		this.parent = friendsListListener;
	}

}
