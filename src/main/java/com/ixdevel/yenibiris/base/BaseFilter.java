package com.ixdevel.yenibiris.base;

import java.io.Serializable;
import java.util.List;

/**
 * An ad search filter. getType() is its data contract name and getValue() the XML of its value.
 */
public abstract class BaseFilter implements Serializable {
	public abstract String getType();

	public abstract String getValue();

	/**
	 * The items of a filterList, whose element declares the d4p1 (filter namespace) and i
	 * prefixes. For example a KeywordFilter("java") gives
	 * &lt;d4p1:FilterBase i:type="d4p1:KeywordFilter"&gt;&lt;d4p1:Value&gt;java&lt;/d4p1:Value&gt;&lt;/d4p1:FilterBase&gt;.
	 * A null value sends the type alone.
	 */
	public static String toString(List<BaseFilter> filters) {
		StringBuilder builder = new StringBuilder();
		for (BaseFilter filter : filters) {
			String value = filter.getValue();
			if (value == null)
				builder.append(String.format("<d4p1:FilterBase i:type=\"d4p1:%s\"/>", filter.getType()));
			else
				builder.append(String.format("<d4p1:FilterBase i:type=\"d4p1:%s\"><d4p1:Value>%s</d4p1:Value></d4p1:FilterBase>", filter.getType(), value));
		}
		return builder.toString();
	}
}
