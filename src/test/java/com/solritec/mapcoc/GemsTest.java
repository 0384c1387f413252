/*
 * Robolectric tests of the gems category, the achievement tips and their detail screen, the four
 * gem calculators and the XP calculator, driven by typing into fields and clicking buttons. These
 * are followed by direct checks of the Gems formulas at their edges and of the input filter on the
 * gem amount field. Screens are chained by taking the intent that a click queued, through
 * assertStarts, and building the next activity from it, as open does. No check here waits on the
 * main looper; each one reads its result right after the click.
 */
package com.solritec.mapcoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gems category, gems tips, the calculators and the XP calculator, then the
 * Gems formulas and InputFilterMinMax they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GemsTest extends AppTestSupport {

    @Test
    public void categoryButtonsAndImagesOpenTipsAndCalculators() {
        // The button and the image of each section must start the same screen.
        GemsCategoryActivity category = Robolectric.buildActivity(GemsCategoryActivity.class).setup().get();
        assertStarts(GemsGuideActivity.class, category, R.id.guide);
        assertStarts(GemsGuideActivity.class, category, R.id.guideImage);
        assertStarts(GemsCalculationModeActivity.class, category, R.id.gems);
        assertStarts(GemsCalculationModeActivity.class, category, R.id.gemsImage);
    }

    @Test
    public void tipsListTheAchievementsAndARowShowsHowItEarnsGems() {
        GemsCategoryActivity category = Robolectric.buildActivity(GemsCategoryActivity.class).setup().get();
        // The guide screen is built from the intent that the guide button queued.
        GemsGuideActivity guide = Robolectric.buildActivity(GemsGuideActivity.class,
                assertStarts(GemsGuideActivity.class, category, R.id.guide)).setup().get();
        ListView list = guide.findViewById(R.id.list);
        assertEquals(24, list.getAdapter().getCount());
        // Every achievement has its text in the strings file.
        for (int i = 0; i < 24; i++) {
            String id = ((GemsGuide) list.getAdapter().getItem(i)).getId();
            // getIdentifier gives 0 when no string resource has the given name. The id is used as
            // the failure message, so a failure names the achievement.
            assertNotEquals(id, 0, guide.getResources().getIdentifier(id, "string", guide.getPackageName()));
        }

        // Row 17 is League All-Star. Clicking the row itself, not a button inside it, starts the
        // detail screen with that achievement's id.
        View row = list.getAdapter().getView(17, null, list);
        assertEquals("League All-Star", ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();
        Intent intent = nextStartedActivity();
        assertEquals(GemsGuideDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("league_all_star", intent.getStringExtra("id"));

        // The detail screen takes the title and content for that id from resources.
        GemsGuideDetailActivity detail = Robolectric.buildActivity(GemsGuideDetailActivity.class, intent).setup().get();
        assertEquals("League All-Star", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Reach a higher league by gaining trophies. Each new league reached pays gems.",
                ((TextView) detail.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void eachCalculatorComputesWhatWasTyped() {
        // The mode screen's buttons each open one calculator; open checks which screen was started
        // before building it.
        GemsCalculationModeActivity modes = Robolectric.buildActivity(GemsCalculationModeActivity.class).setup().get();

        // 1 day + 30 min = 88200 s: 260 + 1800/700 = 262; hours left blank.
        Activity time = open(GemsActivity.class, modes, R.id.time);
        type(time, R.id.days, "1");
        type(time, R.id.minutes, "30");
        assertEquals("262 Gems", calculate(time));

        // The gold and elixir screen's input has the same id, R.id.gold_elixir, as the mode-screen
        // button that opened it.
        Activity gold = open(GoldElixirActivity.class, modes, R.id.gold_elixir);
        type(gold, R.id.gold_elixir, "1000");
        assertEquals("5 Gems", calculate(gold));

        // 25 + 400/9 = 69
        Activity dark = open(DarkElixirActivity.class, modes, R.id.dark);
        type(dark, R.id.dark_elixir, "500");
        assertEquals("69 Gems", calculate(dark));

        // 2500 is over 2*1200: the 19.99 pack.
        Activity money = open(MoneyActivity.class, modes, R.id.usd);
        // The money screen's input is the gems field, and its result is a price rather than a
        // count of gems.
        type(money, R.id.gems, "2500");
        assertEquals("19.99 USD", calculate(money));
    }

    @Test
    public void xpOfOneLevelAndTotalUpToALevel() {
        XPCalculatorActivity xp = Robolectric.buildActivity(XPCalculatorActivity.class).setup().get();
        // Level 3 gives 100 XP, the same value that Gems.doExperience(3) returns below.
        type(xp, R.id.level, "3");
        xp.findViewById(R.id.calculate).performClick();
        assertEquals("100 XP", ((TextView) xp.findViewById(R.id.result)).getText().toString());
        // The second field has its own button and result view, calculate2 and result2.
        type(xp, R.id.level2, "10");
        xp.findViewById(R.id.calculate2).performClick();
        assertEquals("2250 XP", ((TextView) xp.findViewById(R.id.result2)).getText().toString());
    }

    @Test
    public void timeResourceAndDarkElixirPiecesAndChunks() {
        // Zero and negative input give 0 gems. A 1 in the third, second or first argument gives 1,
        // 20 or 260 gems. A first argument of 7 gives 1000 and 14 gives 1864, so the cost grows
        // less than in proportion.
        assertEquals(0, Gems.calcTimeToGems(0, 0, 0, 0));
        assertEquals(0, Gems.calcTimeToGems(0, 0, 0, -5));
        assertEquals(1, Gems.calcTimeToGems(0, 0, 1, 0));
        assertEquals(20, Gems.calcTimeToGems(0, 1, 0, 0));
        assertEquals(260, Gems.calcTimeToGems(1, 0, 0, 0));
        assertEquals(1000, Gems.calcTimeToGems(7, 0, 0, 0));
        assertEquals(1864, Gems.calcTimeToGems(14, 0, 0, 0));

        // A delta of 0 makes these double checks exact. Zero and negative amounts cost nothing.
        assertEquals(0, Gems.doCalcResourceToGems(0), 0);
        assertEquals(0, Gems.doCalcResourceToGems(-1), 0);
        assertEquals(1, Gems.doCalcResourceToGems(100), 0);
        assertEquals(25, Gems.doCalcResourceToGems(10000), 0);
        assertEquals(600, Gems.doCalcResourceToGems(1000000), 0);
        // 8001000 and 8001001 mark the chunk size: one unit more adds a gem, and larger amounts
        // are priced chunk by chunk, as the next check shows.
        assertEquals(2466, Gems.doCalcResourceToGems(8001000), 0);
        assertEquals(2467, Gems.doCalcResourceToGems(8001001), 0);
        // 2 chunks of 8001000, then 3998000: 600 + 2998000/3750 = 1399
        assertEquals(1399 + 2 * 2466, Gems.doCalcResourceToGems(20000000), 0);

        assertEquals(0, Gems.doCalcDarkElixirToGems(0), 0);
        assertEquals(0, Gems.doCalcDarkElixirToGems(-1), 0);
        assertEquals(1, Gems.doCalcDarkElixirToGems(1), 0);
        assertEquals(5, Gems.doCalcDarkElixirToGems(10), 0);
        assertEquals(125, Gems.doCalcDarkElixirToGems(1000), 0);
        // 200000 and 200001 are the dark elixir chunk edge, and amounts above it are priced the
        // same way.
        assertEquals(5735, Gems.doCalcDarkElixirToGems(200000), 0);
        assertEquals(5736, Gems.doCalcDarkElixirToGems(200001), 0);
        // 2 chunks of 200000, then 50000: 600 + 40000/37 = 1681
        assertEquals(1681 + 2 * 5735, Gems.doCalcDarkElixirToGems(450000), 0);
    }

    @Test
    public void cashPacksAndBothXpFormulas() {
        // Gems are priced in packs. 500 gems cost 4.99 and 501 cost 9.98, which is twice 4.99, yet
        // 1001 cost the single 9.99 pack.
        assertEquals(0, Gems.doCalcGemToCash(0), 0);
        assertEquals(0, Gems.doCalcGemToCash(-5), 0);
        assertEquals(4.99, Gems.doCalcGemToCash(500), 1e-9);
        assertEquals(9.98, Gems.doCalcGemToCash(501), 1e-9);
        assertEquals(9.99, Gems.doCalcGemToCash(1001), 1e-9);
        assertEquals(19.99, Gems.doCalcGemToCash(2401), 1e-9);
        assertEquals(49.99, Gems.doCalcGemToCash(5001), 1e-9);
        // 13000 cost 99.98, twice 49.99, while 13001 take the 99.99 pack; 28000 cost 199.98, twice
        // 99.99. The 1e-9 delta allows for rounding in double sums.
        assertEquals(99.98, Gems.doCalcGemToCash(13000), 1e-9);
        assertEquals(99.99, Gems.doCalcGemToCash(13001), 1e-9);
        assertEquals(199.98, Gems.doCalcGemToCash(28000), 1e-9);

        // Both XP formulas give 0 at level 1 and below. At level 3 the first gives 100 and the
        // second gives 150.
        assertEquals(0, Gems.doExperience(-3));
        assertEquals(0, Gems.doExperience(0));
        assertEquals(0, Gems.doExperience(1));
        assertEquals(100, Gems.doExperience(3));
        assertEquals(0, Gems.doExperience2(-3));
        assertEquals(0, Gems.doExperience2(0));
        assertEquals(0, Gems.doExperience2(1));
        assertEquals(150, Gems.doExperience2(3));
    }

    @Test
    public void inputFilterKeepsTypedNumbersInItsRange() {
        // The filter is checked on the money screen's gems field, where both setText and Editable
        // edits pass through it.
        Activity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        EditText gems = money.findViewById(R.id.gems);
        gems.setText("0");
        // 0 is outside the range, so the text stays empty.
        assertEquals("", gems.getText().toString());
        gems.setText("100000");
        // Appending a digit to 100000 gives 1000000, which is accepted. One more digit would give
        // 10000000 and is refused, as is a leading minus.
        gems.getText().append("0");
        assertEquals("1000000", gems.getText().toString());
        gems.getText().append("0");
        assertEquals("1000000", gems.getText().toString());
        gems.getText().insert(0, "-");
        assertEquals("1000000", gems.getText().toString());
        // A deletion always goes through, even to a value below the minimum.
        gems.getText().delete(0, 1);
        assertEquals("000000", gems.getText().toString());
        gems.getText().clear();
        assertEquals("", gems.getText().toString());
    }

    /**
     * Clicks the view, checks the class of the screen that started and hands back the intent so
     * the caller can build that screen from it.
     */
    private static Intent assertStarts(Class<?> expected, Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks the button and builds the screen it started, using the same intent and extras.
     */
    private static Activity open(Class<? extends Activity> expected, Activity from, int buttonId) {
        return Robolectric.buildActivity(expected, assertStarts(expected, from, buttonId)).setup().get();
    }

    /**
     * setText passes through any input filter on the field, so the text that ends up stored may
     * differ from the text given.
     */
    private static void type(Activity screen, int fieldId, String text) {
        ((EditText) screen.findViewById(fieldId)).setText(text);
    }

    /**
     * Every calculator screen here uses the same calculate button and result view ids.
     */
    private static String calculate(Activity screen) {
        screen.findViewById(R.id.calculate).performClick();
        return ((TextView) screen.findViewById(R.id.result)).getText().toString();
    }
}
