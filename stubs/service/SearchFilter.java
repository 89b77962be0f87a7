// Stand-in for the job-search web service: one ad search filter, read from the app's filter XML or a site address.

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;

/**
 * The filter types are the app's BaseFilter.getType() names: KeywordFilter (text), LocationFilter
 * (city ids), SectorFilter, JobCategoryFilter, OrganizationalLevelFilter, ExperienceTypeFilter,
 * WorkingTypeFilter, CustomerFilter (ids) and NewestAdsFilterDto (no value).
 */
class SearchFilter {
	static final String NAMESPACE = "Yenibiris.Sync.IsArayan.DtoLibrary.Ad.Filter";
	/** How many days NewestAdsFilterDto looks back. */
	static final int NEWEST_DAYS = 7;

	final String type;
	final String keyword;
	final List<Integer> ids;

	SearchFilter(String type, String keyword, List<Integer> ids) {
		this.type = type;
		this.keyword = keyword;
		this.ids = ids;
	}

	/**
	 * The items of a <filterList>, each <d4p1:AnyName i:type="d4p1:Type"><d4p1:Value>…</d4p1:Value></…>;
	 * without an i:type the item's own name is the type, without a <Value> the item holds the value.
	 * The value is the keyword's text, <SLocation><CityID>n</CityID></SLocation> items for a location,
	 * <int>n</int> items for the other id filters, and nothing for NewestAdsFilterDto.
	 */
	static List<SearchFilter> parse(Element filterList) {
		List<SearchFilter> filters = new ArrayList<>();
		for (Element item : Operations.children(filterList, null)) {
			String type = Operations.localName(item);
			for (int i = 0; i < item.getAttributes().getLength(); i++)
				if (Operations.localName(item.getAttributes().item(i)).equals("type")) {
					String name = item.getAttributes().item(i).getTextContent().trim();
					type = name.substring(name.indexOf(':') + 1);
				}
			Element value = Operations.child(item, "Value");
			if (value == null)
				value = item;
			if (type.equals("KeywordFilter"))
				filters.add(new SearchFilter(type, value.getTextContent().trim(), null));
			else if (type.equals("LocationFilter"))
				filters.add(new SearchFilter(type, null, Operations.numbers(value, "CityID")));
			else
				filters.add(new SearchFilter(type, null, Operations.numbers(value, "int")));
		}
		return filters;
	}

	boolean matches(Store.Ad ad) {
		switch (type) {
			case "KeywordFilter":
				StringBuilder text = new StringBuilder();
				text.append(ad.Title).append(' ').append(ad.Description).append(' ').append(ad.PreferredSkillsText);
				if (!ad.IsCompanyHidden)
					text.append(' ').append(ad.CompanyName);
				for (Store.Location location : ad.Locations)
					text.append(' ').append(location.Name);
				String folded = Store.fold(text.toString());
				for (String word : Store.fold(keyword).split("\\s+"))
					if (!folded.contains(word))
						return false;
				return true;
			case "LocationFilter":
				return overlaps(ad.CityIDs);
			case "SectorFilter":
				return overlaps(ad.SectorIDs);
			case "JobCategoryFilter":
				return overlaps(ad.JobCategoryIDs);
			case "OrganizationalLevelFilter":
				return ids.contains(ad.OrganizationalLevelID);
			case "ExperienceTypeFilter":
				return ids.contains(ad.ExperienceID);
			case "WorkingTypeFilter":
				return ids.contains(ad.WorkingTypeID);
			case "CustomerFilter":
				return ids.contains(ad.CustomerID);
			case "NewestAdsFilterDto":
				return Store.isNewerThan(ad, NEWEST_DAYS);
			default:
				return true;
		}
	}

	private boolean overlaps(List<Integer> values) {
		for (Integer value : values)
			if (ids.contains(value))
				return true;
		return false;
	}

	/** The filter as the app's AdFilter reads it: {"__type": "Type:#Namespace", "Value": …}. */
	JsonObject toAdFilter() {
		JsonElement value;
		if (type.equals("KeywordFilter"))
			value = new JsonPrimitive(keyword);
		else if (type.equals("NewestAdsFilterDto"))
			value = JsonNull.INSTANCE;
		else {
			JsonArray array = new JsonArray();
			for (Integer id : ids) {
				if (type.equals("LocationFilter")) {
					JsonObject location = new JsonObject();
					location.addProperty("CityID", id);
					array.add(location);
				} else
					array.add(id);
			}
			value = array;
		}
		JsonObject filter = new JsonObject();
		filter.addProperty("__type", type + ":#" + NAMESPACE);
		filter.add("Value", value);
		return filter;
	}
}
