/*
 * Models the result of bank routing recognition in two parts: Data with the account, bank and
 * routing numbers, and Status with a status code and message, a transaction ID, the image's
 * resolution, size and type, and a set of timestamps. All values are plain strings except the
 * image size, and every field is mutable with no checks. Nothing here links the two parts, so
 * callers decide how the status affects whether Data is read.
 */
package com.galratra.android.models.ocr;

public final class BankRoutingResponse {

    /**
     * Null whenever data was never set, so check it before reading any number.
     */
    private Data data;
    private Status status;

    public final Data getData() {
        return data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final Status getStatus() {
        return status;
    }

    public final void setStatus(Status status) {
        this.status = status;
    }

    /**
     * The numbers stay strings, which keeps leading zeros; a routing number such as "021000021"
     * would lose its first digit if parsed to a numeric type.
     */
    public static final class Data {

        private String accountNumber;
        private String bankNumber;
        private String routingNumber;

        public final String getAccountNumber() {
            return accountNumber;
        }

        public final void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public final String getBankNumber() {
            return bankNumber;
        }

        public final void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public final String getRoutingNumber() {
            return routingNumber;
        }

        public final void setRoutingNumber(String routingNumber) {
            this.routingNumber = routingNumber;
        }
    }

    /**
     * Groups the metadata returned with the result; statusCode and statusMsg are free strings with
     * no set of allowed values defined here.
     */
    public static final class Status {

        private ImageProperties imageProperties;
        private String statusCode;
        private String statusMsg;
        private Timestamps timestamps;
        private String transactionID;

        public final ImageProperties getImageProperties() {
            return imageProperties;
        }

        public final void setImageProperties(ImageProperties imageProperties) {
            this.imageProperties = imageProperties;
        }

        public final String getStatusCode() {
            return statusCode;
        }

        public final void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public final String getStatusMsg() {
            return statusMsg;
        }

        public final void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public final Timestamps getTimestamps() {
            return timestamps;
        }

        public final void setTimestamps(Timestamps timestamps) {
            this.timestamps = timestamps;
        }

        public final String getTransactionID() {
            return transactionID;
        }

        public final void setTransactionID(String transactionID) {
            this.transactionID = transactionID;
        }

        /**
         * Separate from BankRoutingRequest.ImageProperties despite the same name: it has no data
         * field, so it only describes the image, and code must import the right one.
         */
        public static final class ImageProperties {

            private String resolution;
            /**
             * Boxed Integer, so null when the size is absent; unboxing it unchecked throws
             * NullPointerException.
             */
            private Integer size;
            private String type;

            public final String getResolution() {
                return resolution;
            }

            public final void setResolution(String resolution) {
                this.resolution = resolution;
            }

            public final Integer getSize() {
                return size;
            }

            public final void setSize(Integer size) {
                this.size = size;
            }

            public final String getType() {
                return type;
            }

            public final void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Four points in time kept as strings with no parsing or ordering checks; any elapsed time
         * must be derived by the caller after parsing.
         */
        public static final class Timestamps {

            private String captivaRequestStartTime;
            private String captivaResponseEndTime;
            /**
             * Same name as the request's deviceStartTime field, but nothing here copies one into
             * the other.
             */
            private String deviceStartTime;
            private String microServiceStartTime;

            public final String getCaptivaRequestStartTime() {
                return captivaRequestStartTime;
            }

            public final void setCaptivaRequestStartTime(String captivaRequestStartTime) {
                this.captivaRequestStartTime = captivaRequestStartTime;
            }

            public final String getCaptivaResponseEndTime() {
                return captivaResponseEndTime;
            }

            public final void setCaptivaResponseEndTime(String captivaResponseEndTime) {
                this.captivaResponseEndTime = captivaResponseEndTime;
            }

            public final String getDeviceStartTime() {
                return deviceStartTime;
            }

            public final void setDeviceStartTime(String deviceStartTime) {
                this.deviceStartTime = deviceStartTime;
            }

            public final String getMicroServiceStartTime() {
                return microServiceStartTime;
            }

            public final void setMicroServiceStartTime(String microServiceStartTime) {
                this.microServiceStartTime = microServiceStartTime;
            }
        }
    }
}
