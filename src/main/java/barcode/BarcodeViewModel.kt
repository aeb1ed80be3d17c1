/*
 * ViewModel that only holds the barcode string it was built with.
 */
package barcode

import androidx.lifecycle.ViewModel

class BarcodeViewModel(

    val barcodeData: String
) : ViewModel()
