/*
 * Holds the find-friends screen's state as a Jackson-mapped bean. It keeps the selected tab, one
 * user list per source (Facebook, Twitter, contacts, search), the search query, and whether the
 * suggested list is showing.
 */
package co.renmenex.taco.state;

import co.renmenex.taco.model.User;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FindFriendsScreenState
{
    @JsonProperty("active_tab")
    public int activeTab = 0;

    /**
     * Each list starts null rather than empty, so readers must null-check before iterating.
     */
    @JsonProperty("facebook")
    public List<User> facebookUsers = null;

    @JsonProperty("twitter")
    public List<User> twitterUsers = null;

    @JsonProperty("contact")
    public List<User> contactUsers = null;

    @JsonProperty("search")
    public List<User> searchUsers = null;

    @JsonProperty("searchQuery")
    public String searchQuery = null;

    @JsonProperty("searchIsSuggestedListShowing")
    public boolean searchIsSuggestedListShowing = false;
}
