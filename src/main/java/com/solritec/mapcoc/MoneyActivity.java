package com.solritec.mapcoc;

import java.util.Locale;

/**
 * Gems to US dollars screen: the gold and elixir screen with a gems field, the gems limits and the
 * price of the packs that buy that many gems.
 */
public class MoneyActivity extends GoldElixirActivity {

    public MoneyActivity() {
        super(R.layout.activity_money, R.id.gems, "Gems to USD calculator", Constants.minGemsNumber, Constants.maxGemsNumber);
    }

    @Override
    protected String result(long gems) {
        // Locale.US keeps a dot as the decimal separator on every device, as in "4.99 USD"; the
        // filter keeps input within int range for the cast.
        return String.format(Locale.US, "%.2f USD", Gems.doCalcGemToCash((int) gems));
    }
}
