/*
 * Wraps the TacoService calls for phone verification, following users and friend matching, and
 * keeps the related state in local settings. validateCodeForPhoneNumber saves a country code, and
 * readContacts later uses it as the region for parsing address-book numbers. matchFriends sends
 * those parsed contacts to the service as JSON. A country list fetched once is held in memory, and
 * clear resets the stored phone and social account settings without touching that list.
 */
package co.renmenex.taco.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import co.renmenex.taco.errors.SuperRequestException;
import co.renmenex.taco.model.AuthToken;
import co.renmenex.taco.model.CodeReply;
import co.renmenex.taco.model.Contact;
import co.renmenex.taco.model.CountryInfo;
import co.renmenex.taco.model.User;
import co.renmenex.taco.model.UserId;
import co.renmenex.taco.model.UserMetadata;
import co.renmenex.taco.model.UsersReply;
import co.renmenex.taco.settings.BooleanLocalSetting;
import co.renmenex.taco.settings.FacebookToken;
import co.renmenex.taco.settings.IsFacebookConnected;
import co.renmenex.taco.settings.IsTwitterConnected;
import co.renmenex.taco.settings.StringLocalSetting;
import co.renmenex.taco.settings.TwitterToken;
import co.renmenex.taco.settings.TwitterTokenSecret;
import co.renmenex.taco.settings.UserPhoneConfirmed;
import co.renmenex.taco.settings.UserPhoneNumberCountryCode;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.seltefen.urchin.util.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The singleton scope means one instance, and so one countryInfoList cache, is shared by
 * everything injected from the same graph.
 */
@Singleton public class FriendsDataManager {
  private final TacoService tacoService;
  private final ContentResolver contentResolver;
  private final ObjectMapper objectMapper;
  private final BooleanLocalSetting userPhoneConfirmed;
  private final StringLocalSetting userPhoneNumberCountryCode;
  private final BooleanLocalSetting isFacebookConnected;
  private final BooleanLocalSetting isTwitterConnected;
  private final StringLocalSetting facebookToken;
  private final StringLocalSetting twitterToken;
  private final StringLocalSetting twitterTokenSecret;
  private final PhoneNumberUtil phoneNumberUtil;
  /**
   * Null until getCountryInfoList receives a list from the service; nothing in this class resets
   * it, clear included.
   */
  private List<CountryInfo> countryInfoList;


  @Inject
  public FriendsDataManager(
    TacoService tacoService, ContentResolver contentResolver, ObjectMapper objectMapper,
    @UserPhoneConfirmed BooleanLocalSetting userPhoneConfirmed,
    @UserPhoneNumberCountryCode StringLocalSetting userPhoneNumberCountryCode,
    @IsFacebookConnected BooleanLocalSetting isFacebookConnected,
    @IsTwitterConnected BooleanLocalSetting isTwitterConnected,
    @FacebookToken StringLocalSetting facebookToken,
    @TwitterToken StringLocalSetting twitterToken,
    @TwitterTokenSecret StringLocalSetting twitterTokenSecret,
    PhoneNumberUtil phoneNumberUtil
  ) {
    this.tacoService = tacoService;
    this.contentResolver = contentResolver;
    this.objectMapper = objectMapper;
    this.userPhoneConfirmed = userPhoneConfirmed;
    this.userPhoneNumberCountryCode = userPhoneNumberCountryCode;
    this.isFacebookConnected = isFacebookConnected;
    this.isTwitterConnected = isTwitterConnected;
    this.facebookToken = facebookToken;
    this.twitterToken = twitterToken;
    this.twitterTokenSecret = twitterTokenSecret;
    this.phoneNumberUtil = phoneNumberUtil;
  }

  public CodeReply requestCodeForPhoneNumber(AuthToken token, String phoneNumber) {
    CodeReply codeReply = tacoService.requestCode(token, phoneNumber);
    // The stored flag follows whatever the service reports, so a reply with validated false also
    // resets a flag that was previously true.
    userPhoneConfirmed.set(codeReply.validated);

    return codeReply;
  }

  public CodeReply validateCodeForPhoneNumber(
    AuthToken token, String phoneNumber, String countryCode, String validationCode
  ) {
    CodeReply codeReply = tacoService.validateCode(token, phoneNumber, validationCode);
    userPhoneConfirmed.set(codeReply.validated);
    // The country code is saved whether or not the reply is validated; readContacts uses it as the
    // default region for contact numbers.
    userPhoneNumberCountryCode.set(countryCode);

    return codeReply;
  }

  public UserMetadata followFriend(AuthToken authToken, UserId userId) {
    return tacoService.followFriend(userId, authToken);
  }

  public UserMetadata unfollowFriend(AuthToken authToken, UserId userId) {
    return tacoService.unfollowFriend(userId, authToken);
  }

  public List<UserMetadata> followUsers(AuthToken authToken, List<User> matchedUsers) {
    // Builds a comma-separated id list with no trailing comma. Users with ids 12 and 40 give
    // "12,40", a single user gives "12", and an empty list sends an empty string.
    String ids = "";
    for (User u : matchedUsers) {
      if (!ids.isEmpty()) {
        ids += ",";
      }
      ids += u.id.getValue();
    }

    return tacoService.followUsers(authToken, ids);
  }

  public UsersReply matchFriends(AuthToken authToken) throws SuperRequestException {
    // If serialization fails, the exception is reported to Crashlytics and the request still goes
    // out with this empty JSON array in place of the contacts.
    String json = "[]";
    try {
      json = objectMapper.writeValueAsString(readContacts());
    } catch (JsonProcessingException e) {
      Crashlytics.logException(e);
    }
    return tacoService.matchFriends(authToken, json);
  }

  public UsersReply matchFacebookFriends(AuthToken authToken, String token)
    throws SuperRequestException {
    return tacoService.getFacebookFriends(authToken, token);
  }

  public UsersReply matchTwitterFriends(AuthToken authToken, String token, String tokenSecret)
    throws SuperRequestException {
    return tacoService.getTwitterFriends(authToken, token, tokenSecret, 2);
  }

  /**
   * Builds one Contact per address-book entry flagged as having a phone number. It collects that
   * entry's emails as stored and its phone numbers normalized to E.164. Entries without the flag
   * are skipped even if they have emails. Each flagged entry costs two further queries, one for
   * emails and one for phones.
   */
  private List<Contact> readContacts() {
    List<Contact> contacts = new ArrayList<>();

    String countryCode = userPhoneNumberCountryCode.get();
    // With no saved code, the country of the device's default locale becomes the parsing region
    // instead.
    if (Strings.isNullOrEmpty(countryCode)) {
      Crashlytics.logException(new IllegalStateException("CountryCode is null or empty. Default to US"));
      countryCode = Locale.getDefault().getCountry();
    }

    ContentResolver cr = contentResolver;
    Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    Cursor cur = cr.query(contactsUri, null, null, null, null);
    // The getCount check ends the loop at once on an empty result, before moveToNext is tried.
    while (cur.getCount() > 0 && cur.moveToNext()) {
      String id = cur.getString(cur.getColumnIndex(Phone._ID));
      int contactNameColumnIndex = cur.getColumnIndex(Phone.DISPLAY_NAME);
      String name = cur.getString(contactNameColumnIndex);

      int hasNumberColumnIndex = cur.getColumnIndex(Phone.HAS_PHONE_NUMBER);
      // HAS_PHONE_NUMBER is read as a string and parsed. "1" keeps the entry, while "0" skips both
      // its email and phone lookups.
      if (Integer.parseInt(cur.getString(hasNumberColumnIndex)) > 0) {
        Contact c = new Contact(name);

        // Reading email addresses
        String emailSelection = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?";
        String[] emailSelectionArgs = new String[]{id};
        Uri emailContentsUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
        // Emails are selected by contact id through a bound "?" argument, so the id is passed as a
        // value rather than joined into the selection text.
        Cursor emailCursor = cr.query(emailContentsUri, null, emailSelection, emailSelectionArgs, null);
        String emailColumnName = ContactsContract.CommonDataKinds.Email.DATA;
        int emailColumnIndex = emailCursor.getColumnIndex(emailColumnName);
        while (emailCursor.getCount() > 0 && emailCursor.moveToNext()) {
          String email = emailCursor.getString(emailColumnIndex);
          c.addEmail(email);
        }
        emailCursor.close();

        // Reading phone numbers
        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] whereClauseValue = new String[]{id};
        Uri phoneContentsUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Cursor phoneCursor =
          cr.query(phoneContentsUri, null, selection, whereClauseValue, null);
        String phoneColumnName = ContactsContract.CommonDataKinds.Phone.NUMBER;
        int phoneNumberColumnIndex = phoneCursor.getColumnIndex(phoneColumnName);
        while (phoneCursor.getCount() > 0 && phoneCursor.moveToNext()) {
          String phoneNumber = phoneCursor.getString(phoneNumberColumnIndex);

          // Separators are removed before parsing, so "(202) 555-0143" becomes "2025550143".
          phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);

          try {
            // Numbers without a leading "+" are read in the region countryCode names. With region
            // "US", "2025550143" parses with country code 1 and, if it passes isValidNumber, is
            // stored as "+12025550143". Numbers that fail to parse are skipped silently, and
            // parsed numbers that are not valid are dropped.
            Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, countryCode);

            if (phoneNumberUtil.isValidNumber(phone)) {
              String phoneNumberE164 = phoneNumberUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.E164);
              c.addPhoneNumber(phoneNumberE164);
            }
          } catch (NumberParseException ignore) {
          }
        }
        phoneCursor.close();

        // An entry whose numbers were all rejected and which has no email is left out of the list
        // sent by matchFriends.
        if (c.hasPhoneNumberOrEmail()) {
          contacts.add(c);
        }
      }
    }

    cur.close();

    return contacts;
  }

  /**
   * Returns null until getCountryInfoList has stored a list; it never calls the service.
   */
  public List<CountryInfo> getCountryInfoListFromCache() {
    return countryInfoList;
  }

  public List<CountryInfo> getCountryInfoList(AuthToken authToken) {
    // The first call fetches and stores the list, and later calls return it whatever token they
    // pass. If the reply's countries field is null, nothing is cached and the next call fetches
    // again.
    if (countryInfoList != null) {
      return countryInfoList;
    } else {
      countryInfoList = tacoService.getCountryList(authToken).countries;
      return countryInfoList;
    }
  }

  /**
   * Clear stored phone and social account data
   */
  public void clear() {
    // Boolean settings go back to false and string settings to null; the in-memory country list is
    // kept.
    userPhoneConfirmed.set(false);
    userPhoneNumberCountryCode.set(null);
    isFacebookConnected.set(false);
    isTwitterConnected.set(false);
    facebookToken.set(null);
    twitterToken.set(null);
    twitterTokenSecret.set(null);
  }
  
}
