// Stand-in for AnyChart (com.anychart): not served here; renames a Set's fields as "{ x: 'x', value: 'value2' }" says.
package com.anychart.data;

import com.anychart.chart.common.dataentry.DataEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mapping extends View {
    private static final Pattern FIELD = Pattern.compile("(\\w+)\\s*:\\s*'([^']*)'");
    private final Set set;
    private final Map<String, String> fields = new LinkedHashMap<>();

    Mapping(Set set, String mapping) {
        this.set = set;
        Matcher m = FIELD.matcher(mapping);
        while (m.find()) fields.put(m.group(1), m.group(2));
    }

    /** The set's rows as they are now, each with the mapped fields taken from its source fields. */
    @Override
    public List<DataEntry> getData() {
        List<DataEntry> rows = new ArrayList<>();
        for (DataEntry source : set.getData()) {
            DataEntry row = new DataEntry();
            for (Map.Entry<String, String> f : fields.entrySet()) row.setValue(f.getKey(), source.getValue(f.getValue()));
            rows.add(row);
        }
        return rows;
    }
}
