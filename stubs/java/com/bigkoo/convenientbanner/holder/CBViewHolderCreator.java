// Stands in for bigkoo ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner.holder).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
