// Stand-in for the job-search web service: ad search, ad details, ads by id and site addresses turned into filters.

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

class AdSearchOperations extends Operations {
	static final int UNKNOWN_AD = 3;
	static final int NO_FILTER = 4;

	/** Lookup lists whose names may appear in a site address, with the filter each gives. */
	private static final String[][] ADDRESS_LOOKUPS = {{"AdvertisementCity", "LocationFilter"}, {"Sector", "SectorFilter"},
			{"JobCategory", "JobCategoryFilter"}, {"WorkingType", "WorkingTypeFilter"},
			{"OrganizationalLevel", "OrganizationalLevelFilter"}, {"Experience", "ExperienceTypeFilter"}};

	@Override
	protected void register(Map<String, Handler> handlers) {
		handlers.put("AnonymousAdSearch", body -> search(body, null));
		handlers.put("AdSearch", this::adSearch);
		handlers.put("AnonymousGetAd", body -> {
			Store.Ad ad = store.ad(number(body, "adID", 0));
			return ad == null ? null : info(ad, null);
		});
		handlers.put("GetAd", this::getAd);
		handlers.put("GetAdList", this::getAdList);
		handlers.put("GetUrlFilterList", this::getUrlFilterList);
	}

	private ServiceResult adSearch(Element body) {
		Store.User user = user(body);
		return user == null ? failure(UNKNOWN_TICKET) : ok(search(body, user));
	}

	/**
	 * [<ticket>] [<filterList>] [<sortField><Field/><IsDescending/></sortField>] <logicalOperator>
	 * (always And) <recordPerPage> <pageIndex> (from 1) … <matchedAdvertisements>: {DisplayDataList: [Ad]}.
	 */
	private JsonObject search(Element body, Store.User user) {
		List<SearchFilter> filters = SearchFilter.parse(child(body, "filterList"));
		boolean matched = user != null && flag(body, "matchedAdvertisements");
		List<Store.Ad> found = new ArrayList<>();
		for (Store.Ad ad : store.ads) {
			boolean match = !matched || suits(ad, user);
			for (SearchFilter filter : filters)
				match &= filter.matches(ad);
			if (match)
				found.add(ad);
		}

		// Only OrderDate is sorted on; newest first unless IsDescending is false.
		Element sort = child(body, "sortField");
		Comparator<Store.Ad> order = Comparator.comparing(ad -> ad.OrderDate);
		found.sort(sort != null && !flag(sort, "IsDescending") ? order : order.reversed());

		int perPage = number(body, "recordPerPage", 10);
		int page = number(body, "pageIndex", 1);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(found.size(), page * perPage); i++)
			list.add(store.displayData(found.get(i), user, false));
		JsonObject result = new JsonObject();
		result.add("DisplayDataList", list);
		return result;
	}

	/**
	 * The ads for the user: in the user's address city and in one of the user's preferred sectors
	 * or job categories; when the user has only one of the two, that one decides.
	 */
	private static boolean suits(Store.Ad ad, Store.User user) {
		int city = user.Info.AddressCityID;
		boolean preferences = !user.PreferredSectorIDs.isEmpty() || !user.PreferredJobCategoryIDs.isEmpty();
		if (city == 0 && !preferences)
			return false;
		boolean inCity = city == 0 || ad.CityIDs.contains(city);
		boolean preferred = !preferences;
		for (Integer id : ad.SectorIDs)
			preferred |= user.PreferredSectorIDs.contains(id);
		for (Integer id : ad.JobCategoryIDs)
			preferred |= user.PreferredJobCategoryIDs.contains(id);
		return inCity && preferred;
	}

	/** AdInfo: {CreateDate, DisplayData (with HtmlData), JobCategoryList, SectorList, WorkingTypeID}. */
	private JsonObject info(Store.Ad ad, Store.User user) {
		JsonObject info = new JsonObject();
		info.addProperty("CreateDate", Store.netDate(ad.CreateDate != null ? ad.CreateDate : ad.OrderDate));
		info.add("DisplayData", store.displayData(ad, user, true));
		info.add("JobCategoryList", store.gson.toJsonTree(ad.JobCategoryIDs));
		info.add("SectorList", store.gson.toJsonTree(ad.SectorIDs));
		info.addProperty("WorkingTypeID", ad.WorkingTypeID);
		return info;
	}

	/** <ticket>, <adID>: the detail; the ad counts as viewed by the user from now on. */
	private ServiceResult getAd(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		Store.Ad ad = store.ad(number(body, "adID", 0));
		if (ad == null)
			return failure(UNKNOWN_AD);
		JsonObject info = info(ad, user);
		Store.of(store.viewed, user).add(ad.AdID);
		return ok(info);
	}

	/** <ticket>, <adIDList> of <int>: [{Key: id, Value: {DisplayData}}] for the ads that exist. */
	private ServiceResult getAdList(Element body) {
		Store.User user = user(body);
		if (user == null)
			return failure(UNKNOWN_TICKET);
		JsonArray entries = new JsonArray();
		for (Integer id : numbers(child(body, "adIDList"), "int")) {
			Store.Ad ad = store.ad(id);
			if (ad == null)
				continue;
			JsonObject detail = new JsonObject();
			detail.add("DisplayData", store.displayData(ad, user, true));
			JsonObject entry = new JsonObject();
			entry.addProperty("Key", id);
			entry.add("Value", detail);
			entries.add(entry);
		}
		return ok(entries);
	}

	/**
	 * <url>: the filters a listing address of the site stands for. Each path segment may name a city,
	 * sector, job category, working type, level, experience or (visible) company, as the site writes
	 * names ("istanbul", "bilgi-teknolojileri"), optionally followed by "-is-ilanlari"; "yeni" means
	 * the newest ads. An unknown segment ending in "-is-ilanlari" is a keyword
	 * ("android-gelistirici-is-ilanlari"), as is the query's q or kelime. Not successful, with an
	 * empty list, when the address names no filter.
	 */
	private ServiceResult getUrlFilterList(Element body) {
		URI url = URI.create(text(body, "url").trim());
		List<SearchFilter> filters = new ArrayList<>();
		for (String segment : String.valueOf(url.getPath()).split("/")) {
			boolean listing = segment.endsWith("is-ilanlari");
			String slug = Store.slug(segment.replaceFirst("-?is-ilanlari$", ""));
			if (slug.isEmpty())
				continue;
			SearchFilter filter = named(slug);
			if (filter == null && listing)
				filter = new SearchFilter("KeywordFilter", slug.replace('-', ' '), null);
			if (filter != null)
				filters.add(filter);
		}
		if (url.getQuery() != null)
			for (String parameter : url.getQuery().split("&")) {
				String[] pair = parameter.split("=", 2);
				if (pair.length == 2 && (pair[0].equals("q") || pair[0].equals("kelime")) && !pair[1].trim().isEmpty())
					filters.add(new SearchFilter("KeywordFilter", pair[1].trim(), null));
			}

		JsonArray value = new JsonArray();
		for (SearchFilter filter : filters)
			value.add(filter.toAdFilter());
		return result(new ServiceResult(), value, filters.isEmpty() ? NO_FILTER : 0);
	}

	private SearchFilter named(String slug) {
		if (slug.equals("yeni"))
			return new SearchFilter("NewestAdsFilterDto", null, null);
		for (String[] lookup : ADDRESS_LOOKUPS)
			for (Store.LookupValue value : store.lookup(lookup[0]))
				if (Store.slug(value.Name).equals(slug))
					return new SearchFilter(lookup[1], null, new ArrayList<>(Arrays.asList(value.Value)));
		for (Store.Ad ad : store.ads)
			if (!ad.IsCompanyHidden && Store.slug(ad.CompanyName).equals(slug))
				return new SearchFilter("CustomerFilter", null, new ArrayList<>(Arrays.asList(ad.CustomerID)));
		return null;
	}
}
