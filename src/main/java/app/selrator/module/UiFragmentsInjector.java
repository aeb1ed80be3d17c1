/*
 * Declares six members-injection methods, one per fragment type, covering transfer, QR scanning
 * and viewing, attestation, code selection and the main SelraTor fragment.
 */
package app.selrator.module;

import com.galratra.android.selrator.ui.AttestationFragment;
import com.galratra.android.selrator.ui.SelraTorFragment;
import com.galratra.android.selrator.ui.qrcode.OfflineTransferQRScannerFragment;
import com.galratra.android.selrator.ui.qrcode.QrCodeViewFragment;
import com.galratra.android.selrator.ui.transfer.OfflineTransferFragment;
import com.galratra.android.selrator.ui.transfercodeselection.OfflineCodeSelectionFragment;

/**
 * Injects dependencies into the offline punch fragments.
 */
public interface UiFragmentsInjector {
    void injectOfflineTransfer(OfflineTransferFragment fragment);
    void injectSelraTor(SelraTorFragment fragment);
    /**
     * Separate from injectQrCodeView because the scanner and the code view fragments are distinct
     * types, each needing its own method.
     */
    void injectTransferQrScanner(OfflineTransferQRScannerFragment fragment);
    void injectAttestation(AttestationFragment fragment);
    void injectCodeSelection(OfflineCodeSelectionFragment fragment);
    void injectQrCodeView(QrCodeViewFragment fragment);
}
