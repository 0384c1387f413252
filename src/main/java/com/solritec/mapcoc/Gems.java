/*
 * Static conversions for a game calculator. Time and two resource kinds are turned into gems
 * through piecewise-linear tables, each method keeping its own breakpoint array x and value array
 * y. The resource methods split large amounts into fixed chunks and recurse on them, and the money
 * method recurses one gem pack at a time. Every method returns 0 for zero or negative input.
 */
package com.solritec.mapcoc;

public class Gems {
    /**
     * All divisions are integer divisions. For example, 3600 s gives (3600-60)/(3540/19=186)=19,
     * plus 1 = 20 gems. 86400 s gives 82800/345=240, plus 20 = 260. Past one week the last slope
     * (518400/740=700 s per gem) keeps extrapolating with no cap.
     */
    public static long calcTimeToGems(int days, int hours, int minutes, int seconds) {
        // time value in seconds //
        long total = seconds + (minutes * 60L) + (hours * 3600L) + (days * 86400L);

        // one minute, one hour, one day, one week
        int[] x = new int[]{60, 3600, 86400, 604800};
        // Gem values at the breakpoints in x, so each segment runs linearly from (x[i], y[i]) to
        // (x[i+1], y[i+1]).
        int[] y = new int[]{1, 20, 260, 1000};

        double gems = 0;

        // Zero and negative totals both give 0, and any total from 1 to 60 seconds costs 1 gem.
        if (total < 0) {
            gems = 0;
        } else if (total == 0) {
            gems = 0;
        } else if (total <= x[0]) {
            gems = 1;
        } else if (total <= x[1]) {
            gems = Math.floor((total - x[0]) / ((x[1] - x[0]) / (y[1] - y[0])) + y[0]);
        } else if (total <= x[2]) {
            gems = Math.floor((total - x[1]) / ((x[2] - x[1]) / (y[2] - y[1])) + y[1]);
        } else {
            gems = Math.floor((total - x[2]) / ((x[3] - x[2]) / (y[3] - y[2])) + y[2]);
        }

        // Math.round only turns the already whole double into a long.
        return Math.round(gems);
    }

    /**
     * Uses integer slopes of 225, 450, 900, 1894 and 3750 units per gem, and 1 to 100 units give 1
     * gem. For example, 5000 falls in the third segment: 5 + 4000/450 = 5 + 8 = 13.
     */
    public static double doCalcResourceToGems(long quantity) {
        long[] x = new long[]{100, 1000, 10000, 100000, 1000000, 10000000};
        int[] y = new int[]{1, 5, 25, 125, 600, 3000};
        // larger amounts are split into chunks of this size
        long max = 8001000;

        double gems = 0;

        if (quantity < 0) {
            gems = 0;
        } else if (quantity == 0) {
            gems = 0;
        } else if (quantity > x[0]) {
            if (quantity <= x[1]) {
                gems = Math.round(y[0] + (quantity - x[0]) / ((x[1] - x[0]) / (y[1] - y[0])));
            } else if (quantity > x[1] && quantity <= x[2]) {
                gems = Math.round(y[1] + (quantity - x[1]) / ((x[2] - x[1]) / (y[2] - y[1])));
            } else if (quantity > x[2] && quantity <= x[3]) {
                gems = Math.round(y[2] + (quantity - x[2]) / ((x[3] - x[2]) / (y[3] - y[2])));
            } else if (quantity > x[3] && quantity <= x[4]) {
                gems = Math.round(y[3] + (quantity - x[3]) / ((x[4] - x[3]) / (y[4] - y[3])));
            } else if (quantity > x[4] && quantity <= max) {
                gems = Math.round(y[4] + (quantity - x[4]) / ((x[5] - x[4]) / (y[5] - y[4])));
            } else if (quantity > max) {
                // Each whole chunk costs 2466 and the remainder is priced separately. For
                // 20,000,000 that is 2 chunks plus 3,998,000, which gives 600 + 799 = 1399, so
                // 6331 in total. A remainder of 0 adds 0.
                gems = doCalcResourceToGems(quantity % max) + (Math.floor(quantity / max) * doCalcResourceToGems(max));
            }
        } else {
            gems = y[0];
        }

        return gems;
    }

    /**
     * Same scheme with breakpoints one hundred times smaller and slopes of 2, 4, 9, 18 and 37.
     * Here max (200,000) lies past x[5], so the last slope extends beyond the table: one chunk
     * gives 600 + 190,000/37 = 600 + 5135 = 5735. For example, 500 gives 25 + 400/9 = 69.
     */
    public static double doCalcDarkElixirToGems(long item) {
        long[] x = new long[]{1, 10, 100, 1000, 10000, 100000};
        int[] y = new int[]{1, 5, 25, 125, 600, 3000};
        // larger amounts are split into chunks of this size
        long max = 200000;

        double gems = 0;

        if(item < 0) {
            gems = 0;
        } else if (item == 0) {
            gems = 0;
        } else if(item > x[0]) {
            if(item <= x[1]) {
                gems = Math.round(y[0] + (item - x[0]) / ((x[1] - x[0]) / (y[1] - y[0])));
            } else if(item > x[1] && item <= x[2]) {
                gems = Math.round(y[1] + (item - x[1]) / ((x[2] - x[1]) / (y[2] - y[1])));
            } else if(item > x[2] && item <= x[3]) {
                gems = Math.round(y[2] + (item - x[2]) / ((x[3] - x[2]) / (y[3] - y[2])));
            } else if(item > x[3] && item <= x[4]) {
                gems = Math.round(y[3] + (item - x[3]) / ((x[4] - x[3]) / (y[4] - y[3])));
            } else if(item > x[4] && item <= max) {
                gems = Math.round(y[4] + (item - x[4]) / ((x[5] - x[4]) / (y[5] - y[4])));
            } else if(item > max) {
                gems = doCalcDarkElixirToGems(item % max) + (Math.floor(item / max) * doCalcDarkElixirToGems(max));
            }
        } else {
            gems = y[0];
        }

        return gems;
    }

    /**
     * Prices gems as a sum of packs. Each step picks a pack by comparing the remaining gems with
     * twice the next smaller pack size, adds that pack's price and subtracts its size. For
     * example, 1500 adds 9.99 and leaves 300, which adds 4.99 and leaves -200, for 14.98 in all.
     * The pack subtracted can be larger than what remains: 13,500 gives a single 14,000 pack at
     * 99.99.
     */
    public static double doCalcGemToCash(int item) {
        double[] x = new double[]{4.99, 9.99, 19.99, 49.99, 99.99};
        int[] y = new int[]{500, 1200, 2500, 6500, 14000};

        double cash = 0;

        if(item <= 0) {
            cash = 0;
        } else if(item > y[3] * 2) {
            cash = x[4] + doCalcGemToCash(item - y[4]);
        } else if(item > y[2] * 2) {
            cash = x[3] + doCalcGemToCash(item - y[3]);
        } else if(item > y[1] * 2) {
            cash = x[2] + doCalcGemToCash(item - y[2]);
        } else if(item > y[0] * 2) {
            cash = x[1] + doCalcGemToCash(item - y[1]);
        } else {
            cash = x[0] + doCalcGemToCash(item - y[0]);
        }

        return cash;
    }

    /**
     * Running total of doExperience over levels 1 to level, computed as 50 times the triangular
     * number (level-1)*level/2. That product is always even, so the division is exact. For
     * example, level 4 gives 6*50 = 300, which equals 0+50+100+150.
     */
    public static int doExperience2(int level) {
        int exp = 0;

        if(level < 0) {
            exp = 0;
        } else if(level == 0) {
            exp = 0;
        } else {
            exp = (((level - 1)*level/2)*50);
        }

        return exp;
    }

    /**
     * Amount for a single level, rising by 50 per level: level 1 gives 0 and level 4 gives 150.
     */
    public static int doExperience(int level) {
        int exp = 0;

        if(level < 0) {
            exp = 0;
        } else if(level == 0) {
            exp = 0;
        } else {
            exp = (50*level) - 50;
        }

        return exp;
    }
}
