package com.cydanex.ninja.roa.billing;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

class SetupListener implements IabHelper.OnIabSetupFinishedListener {

    final BillingManager manager;

    SetupListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        manager.helperReady = result.isSuccess();
        // If dispose ran before setup finished, the manager stays not ready, even after a
        // successful setup.
        if (manager.helper == null) {
            manager.helperReady = false;
        }
    }

}
