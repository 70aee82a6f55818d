/*
 * Checks searchKeywors, the input-tips search, by what its callback hands to JS: true and a list
 * of tip maps on success, or false and a message.
 */
package cn.dalmerel.app.amap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InputTipsTest {
    private static List<Object> search(String keyword, String city) {
        ReactHost.Result result = new ReactHost.Result();
        ReactHost.navi().searchKeywors(keyword, city, result);
        // No looper run comes before this check, so the callback must be called within
        // searchKeywors itself, exactly once.
        assertEquals(1, result.calls.size());
        return result.last();
    }

    @Test
    public void searchGivesEachTipWithItsLocation() {
        List<Object> result = search("天安门广场", "北京");
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("name", "天安门广场");
        tip.put("district", "北京市东城区");
        tip.put("address", "东长安街");
        tip.put("addressReal", "东长安街");
        tip.put("adcode", "110101");
        tip.put("poiId", "B000A60DA1");
        tip.put("typeCode", "110105");
        // The location is one string, longitude first and then latitude, unlike the route maps'
        // separate latitude and longitude numbers.
        tip.put("location", "116.397755,39.903179");
        assertEquals(Arrays.asList(true, Collections.singletonList(tip)), result);
    }

    @Test
    public void tipsWithoutPointAreLeftOutAndBlankAddressesFallBack() {
        List<String> names = new ArrayList<>();
        Map<?, ?> station = null;
        for (Object tip : (List<?>) search("天安门", "北京").get(1)) {
            names.add((String) ((Map<?, ?>) tip).get("name"));
            if (names.get(names.size() - 1).contains("地铁站")) station = (Map<?, ?>) tip;
        }
        // Only these three names are expected, in this order, so tips that have no point must be
        // absent from the list.
        assertEquals(Arrays.asList("天安门广场", "天安门东(地铁站)", "天安门城楼"), names);
        // For the station tip, the address falls back to district plus name, while addressReal
        // keeps the blank value, a single space.
        assertEquals("北京市东城区天安门东(地铁站)", station.get("address"));
        assertEquals(" ", station.get("addressReal"));
    }

    @Test
    public void unknownKeywordGivesNoTipsAndBlankKeywordFails() {
        assertEquals(Arrays.asList(true, Collections.emptyList()), search("不存在的地方", "北京"));
        // A keyword of one space counts as blank and fails, while an unknown keyword succeeds with
        // an empty list.
        List<Object> blank = search(" ", "北京");
        assertEquals(false, blank.get(0));
        assertEquals("关键字不能为空", blank.get(1));
    }
}
