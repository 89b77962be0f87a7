// Stand-in for the job-search web service: its in-memory state, seeded from seed.json, and shared helpers.

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Everything the service knows. The seed file's top level holds one key per area (users, lookups,
 * positions, banners, ads, applications, follows, ...); an area reads its own key with section().
 * Dates in the seed may be "/Date(ms+hhmm)/", "yyyy-MM-dd", "yyyy-MM-ddThh:mm:ss" or relative to the
 * load time: "now", "now-3d", "now+30d", "now-5h", "now-20m".
 */
class Store {
	/** The service's time zone; dates go out as "/Date(ms+0300)/". */
	static final ZoneOffset ZONE = ZoneOffset.ofHours(3);
	static final String EMPTY_TICKET = "00000000-0000-0000-0000-000000000000";
	private static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");
	private static final Pattern NET_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

	static class User {
		UserInfo Info;
		String Password;
		/** Base64 of the photo's bytes, null when none. */
		String Photo;
		/** Social networks ("Facebook", "LinkedIn") whose sign-in leads to this user. */
		List<String> SocialAccounts = new ArrayList<>();
		List<String> PersistentTickets = new ArrayList<>();
		/** What "Bana En Uygun İlanlar" matches, besides the address city. */
		List<Integer> PreferredSectorIDs = new ArrayList<>();
		List<Integer> PreferredJobCategoryIDs = new ArrayList<>();
	}

	/** GetMembership's UserInfo, field for field. */
	static class UserInfo {
		String FirstName;
		String LastName;
		String UserName;
		Date BirthDate;
		int Sex;
		int Education;
		int MilitaryStatus;
		Date MilitaryDate;
		String MilitaryDescription;
		String Email;
		String Address;
		int AddressCountryID;
		int AddressCityID;
		int AddressDistrictID;
		String AddressOtherCity;
		String AddressOtherDistrict;
		int PhonePreference;
		int HomePhoneCountryCode;
		int HomePhoneAreaCode;
		String HomePhone;
		int MobilePhoneCountryCode;
		int MobilePhoneAreaCode;
		String MobilePhone;
		int BirthPlaceCountryID;
		int BirthPlaceCityID;
		int BirthPlaceDistrictID;
		String BirthPlaceOtherCityText;
		String BirthPlaceOtherDistrictText;
		int MaritalStatus;
		int UserID;
	}

	static class LookupValue {
		String Name;
		String Text;
		Integer Value;
		Integer ParentID;
	}

	static class Banner {
		String ImageUrl;
		/** 1: Value is an ad id; 2: Value is an address. */
		Integer BannerType;
		String Value;
	}

	static class Ad {
		int AdID;
		String Title;
		String CompanyName;
		int CustomerID;
		int LogoID;
		String Description;
		String PreferredSkillsText;
		/** The detail then carries an HTML body built from the texts. */
		boolean HasHtml;
		List<Integer> CityIDs = new ArrayList<>();
		List<Integer> SectorIDs = new ArrayList<>();
		List<Integer> JobCategoryIDs = new ArrayList<>();
		int OrganizationalLevelID;
		int ExperienceID;
		int WorkingTypeID;
		Date CreateDate;
		Date OrderDate;
		Date Deadline;
		/** Applications made elsewhere; the stored applications are added to it. */
		int ApplicationCount;
		boolean IsCompanyHidden;
		boolean IsSuitableForQuickApply = true;
		/** Filled at load: one per city, AdLocationID = AdID * 10 + position (from 1). */
		transient List<Location> Locations;
	}

	static class Location {
		int AdLocationID;
		int CityID;
		String Name;
	}

	/** A user's application to, or follow of, an ad. */
	static class AdEntry {
		int ID;
		int UserID;
		int AdvertisementID;
		/** The location applied to; 0 for a follow. */
		int AdLocationID;
		int ListCount;
		boolean IsRetrievable = true;
		Date Date;
	}

	/** A user's saved search (job alarm); FilterList as the app's AdFilter JSON, Type 3 (no mail) or 4 (mail). */
	static class SavedSearch {
		int ID;
		int UserID;
		String Title;
		Date Date;
		int Type;
		JsonArray FilterList = new JsonArray();
	}

	/** An ad's application question: type 1 text, 2 single choice, 3 multiple choice. */
	static class Question {
		int QuestionID;
		String Text;
		boolean IsRequired;
		int ApplyQuestionType;
		Options ApplicationQuestionOption = new Options();
	}

	static class Options {
		List<Option> QuestionOptionList = new ArrayList<>();
	}

	static class Option {
		int OptionID;
		String Text;
	}

	final Gson gson = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(Date.class, new DateAdapter().nullSafe()).create();
	final JsonObject seed;

	final List<User> users;
	final Map<String, Integer> tickets = new HashMap<>();
	final Map<String, Integer> persistentTickets = new HashMap<>();
	final Map<String, List<LookupValue>> lookups;
	final List<LookupValue> positions;
	final List<Banner> banners;
	final List<Ad> ads;
	final List<AdEntry> applications;
	final List<AdEntry> follows;
	/** User id to the ids of the ads the user set an alarm on / opened. */
	final Map<Integer, Set<Integer>> alarms = new HashMap<>();
	final Map<Integer, Set<Integer>> viewed = new HashMap<>();
	/** The users' CVs (the app's Cv JSON, with UserID) and cover letters, kept by CvOperations. */
	final List<JsonObject> cvs;
	final List<JsonObject> coverLetters;
	final List<SavedSearch> savedSearches;
	/** Ad id to its application questions; user id to the ids of the ads whose questions the user answered. */
	final Map<Integer, List<Question>> questions;
	final Map<Integer, Set<Integer>> answered = new HashMap<>();
	/** GetErrorMessage's texts: type ("apply") to error code to text. */
	final Map<String, Map<Integer, String>> errorMessages;

	private int lastId = 900000;

	Store(JsonObject seed) {
		this.seed = seed;
		users = list("users", User.class);
		lookups = section("lookups", new TypeToken<LinkedHashMap<String, List<LookupValue>>>() {}.getType());
		positions = list("positions", LookupValue.class);
		banners = list("banners", Banner.class);
		ads = list("ads", Ad.class);
		applications = list("applications", AdEntry.class);
		follows = list("follows", AdEntry.class);
		cvs = list("cvs", JsonObject.class);
		coverLetters = list("coverLetters", JsonObject.class);
		savedSearches = list("savedSearches", SavedSearch.class);
		questions = section("questions", new TypeToken<HashMap<Integer, List<Question>>>() {}.getType());
		errorMessages = section("errorMessages", new TypeToken<HashMap<String, HashMap<Integer, String>>>() {}.getType());

		for (User user : users)
			for (String ticket : user.PersistentTickets)
				persistentTickets.put(ticket, user.Info.UserID);
		for (List<LookupValue> values : lookups.values())
			fillText(values);
		fillText(positions);
		for (Ad ad : ads) {
			ad.Locations = new ArrayList<>();
			for (int i = 0; i < ad.CityIDs.size(); i++) {
				Location location = new Location();
				location.AdLocationID = ad.AdID * 10 + i + 1;
				location.CityID = ad.CityIDs.get(i);
				location.Name = lookupName("AdvertisementCity", location.CityID);
				ad.Locations.add(location);
			}
		}
	}

	static Store load(Path seedFile) throws IOException {
		return new Store(JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject());
	}

	/** The seed's section parsed as the given type, null when the seed has no such key. */
	<T> T section(String key, Type type) {
		return seed.has(key) ? gson.fromJson(seed.get(key), type) : null;
	}

	/** The seed's section parsed as a list, empty when the seed has no such key. */
	<T> List<T> list(String key, Class<T> type) {
		List<T> list = section(key, TypeToken.getParameterized(ArrayList.class, type).getType());
		return list == null ? new ArrayList<>() : list;
	}

	private static void fillText(List<LookupValue> values) {
		for (LookupValue value : values)
			if (value.Text == null)
				value.Text = value.Name;
	}

	/** A new id for a record of any kind, above every seeded id. */
	int nextId() {
		return ++lastId;
	}

	// Users and tickets

	User user(int userId) {
		for (User user : users)
			if (user.Info.UserID == userId)
				return user;
		return null;
	}

	User userByMail(String mail) {
		for (User user : users)
			if (mail != null && user.Info.Email.equalsIgnoreCase(mail.trim()))
				return user;
		return null;
	}

	User userByTicket(String ticket) {
		Integer id = ticket == null ? null : tickets.get(ticket.trim());
		return id == null ? null : user(id);
	}

	User userByPersistentTicket(String ticket) {
		Integer id = ticket == null ? null : persistentTickets.get(ticket.trim());
		return id == null ? null : user(id);
	}

	String newTicket(User user) {
		String ticket = UUID.randomUUID().toString();
		tickets.put(ticket, user.Info.UserID);
		return ticket;
	}

	String newPersistentTicket(User user) {
		String ticket = UUID.randomUUID().toString();
		persistentTickets.put(ticket, user.Info.UserID);
		user.PersistentTickets.add(ticket);
		return ticket;
	}

	byte[] photo(User user) {
		return user.Photo == null ? new byte[0] : Base64.getDecoder().decode(user.Photo);
	}

	// Lookups

	List<LookupValue> lookup(String key) {
		List<LookupValue> values = lookups.get(key);
		return values == null ? new ArrayList<>() : values;
	}

	LookupValue lookupValue(String key, int value) {
		for (LookupValue item : lookup(key))
			if (item.Value == value)
				return item;
		return null;
	}

	String lookupName(String key, int value) {
		LookupValue item = lookupValue(key, value);
		return item == null ? "" : item.Name;
	}

	/** A digest of the content, so it changes whenever the content does. */
	String hash(Object content) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(gson.toJson(content).getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	// Ads

	Ad ad(int adId) {
		for (Ad ad : ads)
			if (ad.AdID == adId)
				return ad;
		return null;
	}

	/** The user's entry for the ad in applications or follows, or null. */
	static AdEntry entry(List<AdEntry> entries, User user, int adId) {
		for (AdEntry entry : entries)
			if (user != null && entry.UserID == user.Info.UserID && entry.AdvertisementID == adId)
				return entry;
		return null;
	}

	/** The ids in the map for the user (created empty on first use). */
	static Set<Integer> of(Map<Integer, Set<Integer>> map, User user) {
		return map.computeIfAbsent(user.Info.UserID, id -> new HashSet<>());
	}

	int applicationCount(Ad ad) {
		int count = ad.ApplicationCount;
		for (AdEntry entry : applications)
			if (entry.AdvertisementID == ad.AdID)
				count++;
		return count;
	}

	/** Published in the last days. */
	static boolean isNewerThan(Ad ad, int days) {
		return ad.OrderDate.getTime() > System.currentTimeMillis() - Duration.ofDays(days).toMillis();
	}

	/**
	 * The ad as the app's Ad model reads it (DisplayData), with the flags of the given user (null:
	 * anonymous). withHtml adds the HTML body that only the detail carries.
	 */
	JsonObject displayData(Ad ad, User user, boolean withHtml) {
		AdEntry application = entry(applications, user, ad.AdID);
		JsonObject data = new JsonObject();
		data.addProperty("AdID", ad.AdID);
		data.addProperty("Title", ad.Title);
		data.addProperty("CompanyName", ad.CompanyName);
		data.addProperty("CustomerID", ad.CustomerID);
		data.addProperty("LogoID", ad.LogoID);
		data.addProperty("Description", ad.Description);
		data.addProperty("PreferredSkillsText", ad.PreferredSkillsText);
		data.addProperty("HtmlData", withHtml && ad.HasHtml ? html(ad) : "");
		data.addProperty("OrderDate", netDate(ad.OrderDate));
		data.addProperty("DisplayedApplicationDeadline", netDate(ad.Deadline));
		data.addProperty("ApplicationCount", applicationCount(ad));
		if (application != null) {
			data.addProperty("ApplicationID", application.ID);
			data.addProperty("ListCount", application.ListCount);
		}
		data.addProperty("IsAppliedByUser", application != null);
		data.addProperty("IsRetrievable", application != null && application.IsRetrievable);
		data.addProperty("IsSuitableForQuickApply", ad.IsSuitableForQuickApply);
		data.addProperty("IsNew", isNewerThan(ad, 3));
		data.addProperty("IsViewedByUser", user != null && of(viewed, user).contains(ad.AdID));
		data.addProperty("IsCompanyHidden", ad.IsCompanyHidden);
		data.addProperty("IsAlarmsByUser", user != null && of(alarms, user).contains(ad.AdID));
		data.addProperty("IsFavoriteByUser", entry(follows, user, ad.AdID) != null);
		JsonArray locations = new JsonArray();
		for (Location location : ad.Locations) {
			JsonObject item = new JsonObject();
			item.addProperty("AdLocationID", location.AdLocationID);
			item.addProperty("Name", location.Name);
			item.addProperty("IsOpenForApplication", ad.Deadline.getTime() > System.currentTimeMillis());
			locations.add(item);
		}
		data.add("LocationList", locations);
		return data;
	}

	private static String html(Ad ad) {
		return "<html><body><h2>" + ad.Title + "</h2><h3>" + ad.CompanyName + "</h3><p>" + ad.Description.replace("\n", "<br/>")
				+ "</p><h3>Aranan Nitelikler</h3><p>" + ad.PreferredSkillsText.replace("\n", "<br/>") + "</p></body></html>";
	}

	// Dates

	static String netDate(Date date) {
		return String.format("/Date(%d+0300)/", date.getTime());
	}

	/** Reads every date form the seed and the app use (see the class comment); null for blank text. */
	static Date parseDate(String text) {
		text = text.trim();
		if (text.isEmpty())
			return null;
		Matcher net = NET_DATE.matcher(text);
		if (net.matches())
			return new Date(Long.parseLong(net.group(1)));
		Matcher relative = RELATIVE.matcher(text);
		if (relative.matches()) {
			long now = System.currentTimeMillis();
			if (relative.group(1) == null)
				return new Date(now);
			long amount = Long.parseLong(relative.group(1));
			Duration unit = relative.group(2).equals("d") ? Duration.ofDays(1) : relative.group(2).equals("h") ? Duration.ofHours(1) : Duration.ofMinutes(1);
			return new Date(now + amount * unit.toMillis());
		}
		LocalDateTime time = text.contains("T") ? LocalDateTime.parse(text.substring(0, 19)) : LocalDate.parse(text).atStartOfDay();
		return Date.from(time.toInstant(ZONE));
	}

	private static class DateAdapter extends TypeAdapter<Date> {
		@Override
		public void write(JsonWriter out, Date value) throws IOException {
			out.value(netDate(value));
		}

		@Override
		public Date read(JsonReader in) throws IOException {
			return parseDate(in.nextString());
		}
	}

	// Text

	/** Lower case with the Turkish letters folded, for matching search words. */
	static String fold(String text) {
		return text.toLowerCase(new Locale("tr")).replace('ç', 'c').replace('ö', 'o').replace('ğ', 'g').replace('ü', 'u')
				.replace('ş', 's').replace('ı', 'i').replace('â', 'a').replace('î', 'i').replace('û', 'u');
	}

	/** A name as it appears in the site's addresses: "İstanbul" gives "istanbul", "Bilgi Teknolojileri" "bilgi-teknolojileri". */
	static String slug(String text) {
		return fold(text).replaceAll("\\W+", "-").replaceAll("^-|-$", "");
	}
}
