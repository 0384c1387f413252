package com.solritec.mapcoc;

/**
 * Dark elixir to gems screen: the gold and elixir screen with its own field and calculation.
 */
public class DarkElixirActivity extends GoldElixirActivity {

    /**
     * Same limits as gold and elixir; only the layout, field, title and formula differ.
     */
    public DarkElixirActivity() {
        super(R.layout.activity_dark_elixir, R.id.dark_elixir, "Dark elixir to gems calculator", Constants.minNumber, Constants.maxNumber);
    }

    @Override
    protected String result(long quantity) {
        return Math.round(Gems.doCalcDarkElixirToGems(quantity)) + " Gems";
    }
}
