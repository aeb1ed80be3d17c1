package directions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welnolor.wiselymobile.R;

/**
 * Directions of the transfer QR scanner in nav_offline_punch: the pop back to the transfer screen
 * once a code is scanned (OfflineTransferQRScannerFragment).
 */
public class OfflineTransferDirections {
  private OfflineTransferDirections() {
  }

  @NonNull
  public static NavDirections actionOfflineTransferQrScanPop() {
    return new ActionOnlyNavDirections(R.id.action_offline_transfer_qr_scan_pop);
  }
}
