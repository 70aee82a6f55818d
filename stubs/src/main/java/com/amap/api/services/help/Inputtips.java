// Stand-in for AMap's input-tips web service, which can't be reached from here: it answers from the POI
// data file pois.tsv beside this class, the tips whose name holds the keyword, in the query's city when
// one is given.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    /** Blocks like the web request; a blank keyword is a bad request. */
    public List<Tip> requestInputtips() throws IOException {
        if (query.keyword == null || query.keyword.trim().isEmpty()) {
            throw new IllegalArgumentException("关键字不能为空");
        }
        List<Tip> tips = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Inputtips.class.getResourceAsStream("pois.tsv"), StandardCharsets.UTF_8))) {
            reader.readLine(); // the column names
            for (String line; (line = reader.readLine()) != null; ) {
                // name, district, address, adcode, poi id, type code, location "lng,lat" or blank, city
                String[] f = line.split("\t", -1);
                if (!f[0].contains(query.keyword.trim())) continue;
                if (query.city != null && !query.city.isEmpty() && !query.city.equals(f[7])) continue;
                String[] lngLat = f[6].split(",");
                LatLonPoint point = f[6].isEmpty() ? null : new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
                tips.add(new Tip(f[0], f[1], f[2], f[3], f[4], f[5], point));
            }
        }
        return tips;
    }
}
