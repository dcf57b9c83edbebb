/*
 * Checks faces with Amazon Rekognition on a background thread and reports the outcome to a
 * ResultListener. The constructor decrypts the access and secret keys from string resources with
 * AesCipher. doInBackground passes the image path to runTask, which calls recognize. recognize
 * either only detects faces (detectOnly or disabled) or searches the collection for faces tagged
 * with externalImageId, and may index the new image into it. matched and log are reset at the
 * start of recognize and read later by notifyResult. Failures come back as the Throwable that
 * runTask returns to onPostExecute, classified by IOFaceException's ErrorType.
 */
package me.obteno.io.util.face;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.rekognition.AmazonRekognition;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.model.DetectFacesRequest;
import com.amazonaws.services.rekognition.model.DetectFacesResult;
import com.amazonaws.services.rekognition.model.FaceDetail;
import com.amazonaws.services.rekognition.model.FaceMatch;
import com.amazonaws.services.rekognition.model.FaceRecord;
import com.amazonaws.services.rekognition.model.Image;
import com.amazonaws.services.rekognition.model.IndexFacesRequest;
import com.amazonaws.services.rekognition.model.IndexFacesResult;
import com.amazonaws.services.rekognition.model.SearchFacesByImageRequest;
import com.amazonaws.services.rekognition.model.SearchFacesByImageResult;

import app.image.ImageUtils;

import crypto.AesCipher;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.util.face.IOFaceException.ErrorType;

import logging.Logger;
import me.obteno.io.cps.R;

public class IOFaceTask extends AsyncTask {

    /**
     * Tag used for every log line written by this task.
     */
    public static final String TAG = "a";
    public final String identityPoolId;
    public final String accessKey;
    public final String secretKey;
    public final String bucketName;
    /**
     * Both ids must be non-empty for the search path; an empty one ends recognize with NeedLogin.
     */
    public String collectionId;
    public String externalImageId;
    public String imagePath;
    /**
     * Human-readable trace built up during recognize and handed to the listener with the result.
     */
    public String log;
    public boolean matched;
    public boolean detectOnly;
    public boolean disabled;
    public ResultListener listener;

    /**
     * The early empty assignments to the id fields are overwritten by the parameters at the end.
     * If decryption throws, the error is only logged and both keys stay empty strings, so the task
     * is still built and createRekognitionClient receives empty credentials.
     */
    public IOFaceTask(String externalImageId, String collectionId) {
        this.collectionId = "";
        this.externalImageId = "";
        this.identityPoolId = "YOUR_COGNITO_IDENTITY_POOL_ID";
        this.bucketName = "io-face-bucket";
        this.matched = false;
        this.detectOnly = false;
        this.disabled = false;
        String keyConst = IOApp.getApp().getString(R.string.encryptedAccessKey);
        String secret = IOApp.getApp().getString(R.string.encryptedSecretKey);
        // The AWS credentials are bundled encrypted in the resources
        String key = AesCipher.deriveKey("YOUR_AES_PASSPHRASE", (String)null);
        AesCipher client = new AesCipher(key, "YOUR_AES_IV");
        String keyUnityConst = "";
        String keySecret = "";

        try {
            keyUnityConst = client.decrypt(keyConst);
            keySecret = client.decrypt(secret);
        } catch (Exception e) {
            Logger.logException(e);
        }

        this.accessKey = keyUnityConst;
        this.secretKey = keySecret;
        this.imagePath = "";
        this.log = "";
        this.matched = false;
        this.collectionId = collectionId;
        this.externalImageId = externalImageId;
    }

    /**
     * For example, an AmazonServiceException gives ServerSide, a NullPointerException gives
     * Unknown, and an IOFaceException keeps its own type.
     */
    public static ErrorType errorTypeOf(Throwable e) {
        if (e instanceof IOFaceException) {
            return ((IOFaceException)e).getErrorCode();
        } else {
            return e instanceof AmazonServiceException ? ErrorType.ServerSide : ErrorType.Unknown;
        }
    }

    /**
     * For an IOFaceException the message includes the bracketed ErrorType prefix added by its
     * getMessage.
     */
    public static String messageOf(Throwable e) {
        if (e instanceof IOFaceException) {
            return e.getMessage();
        } else {
            return e instanceof AmazonServiceException ? e.getMessage() : e.getMessage();
        }
    }

    /**
     * Success is signalled by returning normally with matched set; every failure is thrown.
     * matched is already true when TooSmall is thrown, and also when the final cancellation check
     * throws, so the listener can see matched true together with an error.
     */
    public final void recognize(String path) throws Exception {
        long start = System.currentTimeMillis();
        int matchCnt = 0;
        this.matched = false;
        this.log = "";
        // A null buffer becomes NoImageFile, with the path as the message.
        ByteBuffer imageBytes = ImageUtils.readFileToByteBuffer(path);
        if (imageBytes == null) {
            throw new IOFaceException(path, ErrorType.NoImageFile);
        } else {
            Image image = new Image();
            image.withBytes(imageBytes);
            // Cancellation is checked only between steps; a Rekognition call that is already
            // running is not interrupted.
            if (this.isCancelled()) {
                throw new IOFaceException(ErrorType.Cancelled);
            } else {
                AmazonRekognition rekognitionClient = null;

                try {
                    // A service error while building the client is reported as ServerSide.
                    rekognitionClient = this.createRekognitionClient();
                } catch (AmazonServiceException e) {
                    Logger.i(TAG, "getAmazonRekognition " + e.getMessage());
                    throw new IOFaceException("getAmazonRekognition ", ErrorType.ServerSide);
                }

                if (this.detectOnly || this.disabled) {
                    // Only check that the image holds exactly one clear face
                    this.matched = false;

                    DetectFacesResult fdResult = null;
                    try {
                        Logger.i(TAG, "Rekognition detectFaces Start");
                        fdResult = this.detectFaces(image, rekognitionClient);
                        Logger.i(TAG, "Rekognition detectFaces End");
                        Logger.i(TAG, "Rekognition detectFaces  " + (fdResult!=null?fdResult.toString():" facesResult null..............."));

                    } catch (AmazonServiceException e) {
                        Logger.logException(e);
                        throw toIOFaceException(e);
                    }
                    // Order of checks: an empty list gives NoFace, more than one face gives
                    // TooMuchFace, and a single face below 85 confidence gives NoFace. For
                    // example, 84.9 fails and 85.0 sets matched.
                    if (fdResult != null && fdResult.getFaceDetails() != null) {

                        // "xx" stands in for the confidence when no face was found.
                        this.log = this.log + "#Detect face confidence : " + (fdResult.getFaceDetails().isEmpty() ? " xx " : ((FaceDetail)fdResult.getFaceDetails().get(0)).getConfidence()) + " / " + fdResult.getOrientationCorrection() + "/ cnt : " + fdResult.getFaceDetails().size() + " / sec " + (System.currentTimeMillis() - start) / 1000L + "\n";
                        if (fdResult.getFaceDetails().isEmpty()) {
                            throw new IOFaceException("facesResult ", ErrorType.NoFace);
                        } else if (fdResult.getFaceDetails().size() > 1) {
                            throw new IOFaceException("facesResult ", ErrorType.TooMuchFace);
                        } else if (((FaceDetail)fdResult.getFaceDetails().get(0)).getConfidence() < 85.0F) {
                            throw new IOFaceException("facesResult ", ErrorType.NoFace);
                        } else {
                            this.matched = true;
                            Logger.i(TAG, this.log);
                        }
                    } else {
                        this.log = this.log + "#Detect null / sec " + (System.currentTimeMillis() - start) / 1000L + "\n";
                        throw new IOFaceException("facesResult null ", ErrorType.NoFace);
                    }
                } else if (this.isCancelled()) {
                    throw new IOFaceException(ErrorType.Cancelled);
                } else {
                    this.matched = false;
                    SearchFacesByImageResult sfResult;
                    // Searching needs both the user's image id and the collection, because matches
                    // are compared with externalImageId.
                    if (TextUtils.isEmpty(this.externalImageId)) {
                        throw new IOFaceException("Rekognition need login..", ErrorType.NeedLogin);
                    }

                    if (TextUtils.isEmpty(this.collectionId)) {
                        throw new IOFaceException("Rekognition need login..", ErrorType.NeedLogin);
                    }

                    try {
                        Logger.i(TAG, "callSearchFacesByImage Start");
                        // Asks for at most 5 collection faces with at least 90 similarity; weaker
                        // faces are not returned by the service, so they never reach the loop
                        // below.
                        sfResult = this.searchFaces(this.collectionId, image, 90.0F, 5, rekognitionClient);
                        Logger.i(TAG, "callSearchFacesByImage End");
                    } catch (AmazonServiceException e) {
                        this.log = this.log + "[" + this.externalImageId + "] / sec " + (System.currentTimeMillis() - start) / 1000L + " / e : " + e.getMessage();
                        Logger.i(TAG, "callSearchFacesByImage AmazonServiceException");
                        Logger.logException(e);
                        throw toIOFaceException(e);
                    }


                    float searchedHeight;
                    int totalMatchFaceCnt;
                    float maxSimilarity;
                    float searchedWidth;
                    try {
                        maxSimilarity = 0.0F;
                        List<FaceMatch> faceMatchList = sfResult.getFaceMatches();
                        FaceMatch faceMatch;
                        // Bounding-box width and height are ratios of the image size, which is
                        // what the 0.15 limit below is compared against.
                        searchedHeight = sfResult.getSearchedFaceBoundingBox().getHeight();
                        searchedWidth = sfResult.getSearchedFaceBoundingBox().getWidth();
                        totalMatchFaceCnt = faceMatchList.size();
                        Iterator matchIterator = faceMatchList.iterator();

                        while(matchIterator.hasNext()) {
                            faceMatch = (FaceMatch)matchIterator.next();
                            Logger.i(TAG, faceMatch.toString());
                            // Only faces indexed under this user's externalImageId count as
                            // matches; faces of other ids raise totalMatchFaceCnt only.
                            if (this.externalImageId.equals(faceMatch.getFace().getExternalImageId())) {
                                ++matchCnt;
                                this.log = this.log + "[face" + matchCnt + "]FaceId : " + faceMatch.getFace().getFaceId() + " /Similarity : " + faceMatch.getSimilarity();
                                maxSimilarity = Math.max(maxSimilarity, faceMatch.getSimilarity());
                            }
                        }

                        this.log = this.log + "[" + this.externalImageId + "] confidence : " + sfResult.getSearchedFaceConfidence() + " / matchCount : " + matchCnt + "/" + totalMatchFaceCnt + " / sec " + (System.currentTimeMillis() - start) / 1000L;
                        Logger.i(TAG, this.log);
                        // Checked in order: no own match gives NoMatch, searched-face confidence
                        // below 85 gives NoFace, then a face at most 0.15 of the image in either
                        // dimension gives TooSmall. For example, width 0.12 fails even with
                        // matches.
                        if (matchCnt == 0) {
                            this.matched = false;
                            throw new IOFaceException("SearchedFaceConfidence ", ErrorType.NoMatch);
                        } else if (sfResult.getSearchedFaceConfidence() < 85.0F) {
                            this.matched = false;
                            throw new IOFaceException("SearchedFaceConfidence 85.0 under " + sfResult.getSearchedFaceConfidence(), ErrorType.NoFace);
                        } else {
                            if (matchCnt > 0) {
                                this.matched = true;
                            }

                            if (searchedHeight <= 0.15F || searchedWidth <= 0.15F) {
                                throw new IOFaceException("SearchedFaceConfidence ", ErrorType.TooSmall);
                            }
                        }
                    } catch (RuntimeException e) {
                        // The exception text is added to log before it is rethrown, so the
                        // listener's log shows why the search failed.
                        this.log = this.log + " ||" + e.getMessage() + "|| ";
                        throw e;
                    }

                    Logger.i(TAG, "Rekognition callIndexFaces upload Start " + matchCnt);

                    try {
                        // A single, highly similar match is added to the collection
                        if (this.matched && matchCnt < 2 && maxSimilarity >= 95.0F) {
                            IndexFacesResult indexFacesResult = this.indexFaces(this.collectionId, rekognitionClient, this.externalImageId, image);
                            Logger.i(TAG, "Rekognition callIndexFaces upload End");
                            if (indexFacesResult != null) {
                                this.log = this.log + " indexFaces ";

                                // Failures while reading the returned records are only logged, so
                                // the match result is kept.
                                try {
                                    Logger.i(TAG, "callIndexFaces upload " + indexFacesResult.getFaceRecords().size());
                                    Iterator recordIterator = indexFacesResult.getFaceRecords().iterator();

                                    while(recordIterator.hasNext()) {
                                        FaceRecord faceRecord = (FaceRecord)recordIterator.next();
                                        Logger.i(TAG, "callIndexFaces upload : " + faceRecord.toString());
                                        this.log = this.log + " indexFaces " + faceRecord.getFace().getFaceId();
                                    }
                                } catch (RuntimeException e) {
                                    Logger.logException(e);
                                } catch (Throwable e) {
                                    Logger.logException(e);
                                }
                            }
                        }
                    } catch (AmazonServiceException e) {
                        Logger.i(TAG, "callIndexFaces upload AmazonServiceException " + e.getMessage());
                        Logger.logException(e);
                    }

                    // Last cancellation check, after any indexing has already been done.
                    if (this.isCancelled()) {
                        throw new IOFaceException(ErrorType.Cancelled);
                    }
                }
            }
        }
    }

    /**
     * Requests the DEFAULT attribute set, which includes the confidence that recognize checks
     * against 85.
     */
    public final DetectFacesResult detectFaces(Image awstImage, AmazonRekognition rekognitionClient) {
        DetectFacesRequest detectFacesRequest = (new DetectFacesRequest()).withAttributes("DEFAULT").withImage(awstImage);

        return rekognitionClient.detectFaces(detectFacesRequest);
    }

    /**
     * The face is stored under externalImageId, the value that later searches compare to decide
     * whether a match belongs to this user.
     */
    public final IndexFacesResult indexFaces(String aCollectionId, AmazonRekognition rekognitionClient, String externalImageId, Image awstImage) {
        IndexFacesRequest request = (new IndexFacesRequest()).withImage(awstImage).withCollectionId(aCollectionId).withExternalImageId(externalImageId).withDetectionAttributes("DEFAULT");
        return rekognitionClient.indexFaces(request);
    }

    public final SearchFacesByImageResult searchFaces(String collectionId, Image image, Float faceMatchThreshold, int maxFaces, AmazonRekognition rekognitionClient) {
        SearchFacesByImageRequest searchFacesByImageRequest = (new SearchFacesByImageRequest()).withCollectionId(collectionId).withImage(image).withFaceMatchThreshold(faceMatchThreshold).withMaxFaces(maxFaces);
        return rekognitionClient.searchFacesByImage(searchFacesByImageRequest);
    }

    /**
     * Expects String parameters, with the image path first; returns the Throwable or null from
     * runTask, which AsyncTask passes to onPostExecute.
     */
    @Override
    public Object doInBackground(Object[] params) {
        return this.runTask((String[])params);
    }

    /**
     * Returns rather than throws, and the caller throws the result. A 400 status with
     * InvalidParameterException becomes NoFace; any other service error becomes ServerSide.
     */
    public final Exception toIOFaceException(AmazonServiceException e) {
        Logger.i(TAG, "catchAmazonServiceException " + e.getMessage());
        Logger.i(TAG, "catchAmazonServiceException " + e.getErrorCode());
        Logger.i(TAG, "catchAmazonServiceException " + e.getErrorMessage());
        Logger.i(TAG, "catchAmazonServiceException " + e.getStatusCode());
        Logger.i(TAG, "catchAmazonServiceException " + e.getServiceName());
        Logger.i(TAG, "catchAmazonServiceException " + e.getErrorType().name());
        if (e.getStatusCode() == 400 && e.getErrorCode().equals("InvalidParameterException")) {
            return new IOFaceException(e.getMessage(), ErrorType.NoFace);
        } else {
            return new IOFaceException(e.getMessage(), ErrorType.ServerSide);
        }
    }

    /**
     * Errors are returned rather than thrown so they can reach the listener through onPostExecute.
     * A missing path gives an IllegalArgumentException, and null means recognize finished without
     * an error.
     */
    public Throwable runTask(String... params) {

        Logger.i(TAG, "IOFace doInBackground");

        if (params != null && params.length >= 1) {
            this.imagePath = params[0];

            try {
                this.recognize(imagePath);
            } catch (RuntimeException e) {
                Logger.logException(e);
                return e;
            } catch (Exception e) {
                Logger.logException(e);
                return e;
            }
        } else {
            return new IllegalArgumentException("no params...");
        }

        return null;
    }

    /**
     * Builds a new client on each call from the decrypted keys and fixes it to the US West 2
     * region and its endpoint.
     */
    public final AmazonRekognition createRekognitionClient() {
        BasicAWSCredentials credentials = new BasicAWSCredentials(this.accessKey, this.secretKey);
        Logger.i(TAG, "AmazonRekognitionClient Start");
        AmazonRekognition rekognitionClient = new AmazonRekognitionClient(credentials);
        Region usWest2 = Region.getRegion(Regions.US_WEST_2);
        rekognitionClient.setRegion(usWest2);
        rekognitionClient.setEndpoint("https://rekognition.us-west-2.amazonaws.com");
        Logger.i(TAG, "AmazonRekognitionClient end");
        return rekognitionClient;
    }

    /**
     * Passes the current matched flag and log with the error; a null error means success. The
     * listener is read at call time, so it must be set before the task finishes.
     */
    public void notifyResult(Throwable result) {
        super.onPostExecute(result);
        Logger.i(TAG, "IOFace onPostExecute " + (this.listener != null));
        ResultListener listener = this.listener;
        if (listener != null) {
            listener.onResult(this.matched, this.log, result);
        }

    }

    public void setDetectOnly(boolean isDetectOnly) {
        this.detectOnly = isDetectOnly;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * AsyncTask calls this on the main thread with the value returned from doInBackground.
     */
    @Override
    public void onPostExecute(Object result) {
        this.notifyResult((Throwable) result);
    }

    /**
     * Receives the match flag, the accumulated log and the error, or null on success.
     */
    public interface ResultListener {
        void onResult(boolean matched, String log, Throwable error);
    }
}
