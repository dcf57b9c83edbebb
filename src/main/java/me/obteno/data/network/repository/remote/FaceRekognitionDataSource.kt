/*
 * Checks photos of a face with AWS Rekognition. getWorkplaceCheckStatus reads the image file into
 * bytes and asks validateSingleFace to confirm that it holds exactly one confident face.
 * saveWorkplaceLocation searches the face collection named by queryId and turns bounding-box,
 * match and confidence checks into ApiResult errors. It adds the face to the collection under
 * personalId only on a strong single match. Both paths start from readImageFile, whose null result
 * becomes a NoImageFile error, and both build their client through createRekognitionClient from
 * the constructor keys.
 */
package me.obteno.data.network.repository.remote

import app.result.ApiResult
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.rekognition.AmazonRekognition
import com.amazonaws.services.rekognition.AmazonRekognitionClient
import com.amazonaws.services.rekognition.model.DetectFacesRequest
import com.amazonaws.services.rekognition.model.DetectFacesResult
import com.amazonaws.services.rekognition.model.Image
import com.amazonaws.services.rekognition.model.IndexFacesRequest
import com.amazonaws.services.rekognition.model.IndexFacesResult
import com.amazonaws.services.rekognition.model.InvalidParameterException
import com.amazonaws.services.rekognition.model.SearchFacesByImageRequest
import com.amazonaws.services.rekognition.model.SearchFacesByImageResult
import com.amazonaws.util.IOUtils
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileInputStream
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.repository.WorkplaceLocationService
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * accessKey and secretKey are kept only to build fresh credentials each time a client is created.
 */
class FaceRekognitionDataSource(
    private val accessKey: String,
    private val secretKey: String
) : WorkplaceLocationService {

    companion object {}

    /**
     * Whenever the file can be read, this returns the validateSingleFace result. That method
     * returns a result on every branch, so the NoImageFile error is reached only when
     * readImageFile gives null. Unlike saveWorkplaceLocation, this error sets statusCode and no
     * errorBody.
     */
    override suspend fun getWorkplaceCheckStatus(filePath: String): ApiResult<Any?> {
        readImageFile(filePath)?.let { byteBuffer ->
            val imageWithBites = Image().withBytes(byteBuffer)
            // A fresh client is built for each check.
            validateSingleFace(imageWithBites, createRekognitionClient())?.let { return it }
        }
        return  ApiResult.Error(
                statusCode = "NoImageFile"
            )
    }

    /**
     * Runs one search, then picks at most one error in a fixed order: TooSmall, then NoMatch, then
     * NoFace for low search confidence. If none applies, Success is returned. Indexing happens as
     * a side effect, and its result is discarded.
     */
    override suspend fun saveWorkplaceLocation(filePath: String, personalId: String, queryId: String): ApiResult<Any?> {
        try {

            val rekognitionClient = createRekognitionClient()
            // The return inside this let leaves the whole function, so the elvis branch below runs
            // only when readImageFile yields null.
            readImageFile(filePath)?.let { byteBuffer ->
                val imageWithBites = Image().withBytes(byteBuffer)

                // faceVerifyResult stays null until a check fails, and each failing check clears
                // isAddFaceAllowed so that a rejected photo is never indexed.
                var faceVerifyResult: ApiResult<Any?>? = null
                var isAddFaceAllowed = true

                // Asks for up to 5 faces from the queryId collection with at least 90 similarity
                // to the face found in this image.
                val searchFacesByImageResult =
                    searchFacesByImage2(queryId, imageWithBites, 90f, 5, rekognitionClient)
                var matchedFaceCount = 0
                var searchFaceSimilarity = 0f

                // Only matches whose externalImageId equals personalId are counted; matches of
                // other people are ignored here but still listed in the NoMatch message. Example:
                // matches of the person at 93 and 97 give matchedFaceCount 2 and
                // searchFaceSimilarity 97.
                for (faceMatch in searchFacesByImageResult.faceMatches) {

                    if (faceMatch.face.externalImageId == personalId) {
                        matchedFaceCount++

                        val faceSimilarity = faceMatch.similarity
                        searchFaceSimilarity = maxOf(searchFaceSimilarity, faceSimilarity)
                    }
                }
                // Box sides are fractions of the image, so a face at or under 15% of height or
                // width fails as "TooSmall" before any match check; indexing is skipped after
                // this error.
                if (searchFacesByImageResult.searchedFaceBoundingBox.height <= 0.15f ||
                    searchFacesByImageResult.searchedFaceBoundingBox.width <= 0.15f
                ) {
                    // 사각형 크기 작음 검증
                    isAddFaceAllowed = false
                    faceVerifyResult = ApiResult.Error(
                        errorBody = ErrorBody(
                            errorCode = "TooSmall",
                            errorMessage = "Source Face Bounding Size : height(${searchFacesByImageResult.searchedFaceBoundingBox.height}) width(${searchFacesByImageResult.searchedFaceBoundingBox.width})",
                            errorData = Any()
                        )
                    )
                } else if (matchedFaceCount == 0) {
                    // 일치 얼굴 아이디 없음 검증
                    isAddFaceAllowed = false
                    // The NoMatch message records the box size, the search confidence and every
                    // returned match. Entries are labelled by putting 0 before the one-based
                    // index, so with at most 5 matches they read Face 01 to Face 05.
                    val msgBuilder = StringBuilder()
                    msgBuilder.append("Source Face Bounding Size : height(").append(searchFacesByImageResult.searchedFaceBoundingBox.height).append(") width(").append(searchFacesByImageResult.searchedFaceBoundingBox.width).append(")\n\n")
                    msgBuilder.append("** Search Result **\n").append("Face Search Confidence : ").append(searchFacesByImageResult.searchedFaceConfidence).append("\n").append("Face Count : ").append(searchFacesByImageResult.faceMatches.size).append("\n\n")

                    msgBuilder.append(searchFacesByImageResult.faceMatches.mapIndexed { index, faceMatch ->
                        "Face 0${index + 1}\nFace ID : ${faceMatch.face.externalImageId}\nSimilarity : ${faceMatch.similarity}\n"
                    }.joinToString("\n"))

                    faceVerifyResult = ApiResult.Error(
                        errorBody = ErrorBody(
                            errorCode = "NoMatch",
                            errorMessage = msgBuilder.toString(),
                            errorData = Any()
                        )
                    )
                } else if (searchFacesByImageResult.searchedFaceConfidence < 85f) {
                    // 일치 검색된 얼굴 신뢰도 부족 검증
                    isAddFaceAllowed = false
                    // Uses the same header as NoMatch but has no per-face list. This case means
                    // the person matched, but the face in the image was found with under 85
                    // confidence.
                    val msgBuilder = StringBuilder()
                    msgBuilder.append("Source Face Bounding Size : height(").append(searchFacesByImageResult.searchedFaceBoundingBox.height).append(") width(").append(searchFacesByImageResult.searchedFaceBoundingBox.width).append(")\n\n")
                    msgBuilder.append("** Search Result **\n").append("Face Search Confidence : ").append(searchFacesByImageResult.searchedFaceConfidence).append("\n").append("Face Count : ").append(searchFacesByImageResult.faceMatches.size)


                    faceVerifyResult = ApiResult.Error(
                        errorBody = ErrorBody(
                            errorCode = "NoFace",
                            errorMessage = msgBuilder.toString(),
                            errorData = Any()
                        )
                    )
                }

                // Index the face when exactly one face matched with high similarity
                val isCanAddFace = isAddFaceAllowed && matchedFaceCount == 1 && searchFaceSimilarity >= 95f
                // Example: a single match at 96 is indexed. A single match at 94, or two matches
                // at 98, still return Success but add nothing, and any earlier error also blocks
                // indexing.
                if (isCanAddFace) {
                    // Adds this photo to the queryId collection, tagged with personalId. A
                    // Rekognition failure here is caught below as ServerSide, even though every
                    // check passed.
                    indexFace(queryId, rekognitionClient, personalId, imageWithBites)
                }
                return faceVerifyResult ?: ApiResult.Success(data = Unit)

            }?: return ApiResult.Error(
                errorBody = ErrorBody(errorCode = "NoImageFile", errorMessage = "NoImageFile", errorData = Any())
            )

        } catch (amazonClientException: InvalidParameterException) {
            // InvalidParameterException is a subclass of AmazonClientException, so it must be
            // caught first to be reported as NoFace rather than ServerSide.
            return ApiResult.Error(errorBody = ErrorBody(errorCode = "NoFace", errorMessage = amazonClientException.toString(), errorData = Any()))
        } catch (amazonClientException: AmazonClientException) {
            // Any other client or service error, from either the search or the indexing, becomes
            // ServerSide with the exception text as its message.
            return ApiResult.Error(errorBody = ErrorBody(errorCode = "ServerSide", errorMessage = amazonClientException.toString(), errorData = Any()))
        }
    }

    /**
     * Sends one DetectFaces call with the DEFAULT attribute set; within this class,
     * validateSingleFace is its caller.
     */
    fun detectFaces2(
        imageWithBites: Image,
        rekognitionClient: AmazonRekognition
    ): DetectFacesResult {
        val request = DetectFacesRequest()
            .withAttributes("DEFAULT")
            .withImage(imageWithBites)
        return rekognitionClient.detectFaces(request)
    }

    /**
     * Stores the face with personalId as its external image id, which is the value
     * saveWorkplaceLocation later compares search matches against.
     */
    fun indexFace(
        queryId: String,
        rekognitionClient: AmazonRekognition,
        personalId: String,
        imageWithBites: Image
    ): IndexFacesResult {
        val request = IndexFacesRequest()
            .withImage(imageWithBites)
            .withCollectionId(queryId)
            .withExternalImageId(personalId)
            .withDetectionAttributes("DEFAULT")
        return rekognitionClient.indexFaces(request)
    }

    /**
     * matchThreshold filters the matches by similarity, and maxFaces caps how many are returned;
     * saveWorkplaceLocation passes 90 and 5.
     */
    fun searchFacesByImage2(
        queryId: String,
        imageWithBites: Image,
        matchThreshold: Float,
        maxFaces: Int,
        rekognitionClient: AmazonRekognition
    ): SearchFacesByImageResult {
        val request = SearchFacesByImageRequest()
            .withCollectionId(queryId)
            .withImage(imageWithBites)
            .withFaceMatchThreshold(matchThreshold)
            .withMaxFaces(maxFaces)
        return rekognitionClient.searchFacesByImage(request)
    }

    /**
     * The rules apply in order: an empty or null face list gives NoFace, more than one face gives
     * TooMuchFace, a single face with confidence under 85 gives NoFace, and anything else gives
     * Success. Example: one face at 84.9 is NoFace, while two faces at 99 are TooMuchFace.
     */
    fun validateSingleFace(imageWithBites: Image, rekognitionClient: AmazonRekognition): ApiResult<Any?>? {
        try {
            val result = detectFaces2(imageWithBites, rekognitionClient)

            val faceList = result.faceDetails

            return if (!faceList.isNullOrEmpty()) {

                if (faceList.size > 1) {
                    ApiResult.Error(
                        errorBody = ErrorBody(errorCode = "TooMuchFace", errorMessage = "TooMuchFace", errorData = Any())
                    )
                } else if (faceList.first().confidence < 85f)
                    ApiResult.Error(
                        errorBody = ErrorBody(errorCode = "NoFace", errorMessage = "NoFace", errorData = Any())
                    )
                else ApiResult.Success(data = Unit)

            } else ApiResult.Error(
                errorBody = ErrorBody(errorCode = "NoFace", errorMessage = "NoFace", errorData = Any())
            )
        } catch (amazonClientException: AmazonClientException) {
            // Only AmazonClientException is mapped here; other exceptions propagate to the caller.
            return ApiResult.Error(errorBody = ErrorBody(errorCode = "ServerSide", errorMessage = amazonClientException.toString(), errorData = Any()))
        }
    }

    /**
     * Every call builds a new client from the constructor keys and pins it to us-west-2, both by
     * region and by explicit endpoint.
     */
    fun createRekognitionClient(): AmazonRekognition {
        val credentials = BasicAWSCredentials(accessKey, secretKey)

        val rekognitionClient = AmazonRekognitionClient(credentials)
        rekognitionClient.setRegion(Region.getRegion(Regions.US_WEST_2))
        rekognitionClient.setEndpoint("https://rekognition.us-west-2.amazonaws.com")
        return rekognitionClient
    }

    /**
     * Reads the whole file into a ByteBuffer. Any IOException, such as a missing file, is logged
     * and gives null, which callers report as NoImageFile.
     */
    fun readImageFile(filePath: String): ByteBuffer? {
        var inputStream: InputStream? = null
        var byteBuffer: ByteBuffer? = null
        try {
            val file = File(filePath)
            // The plain FileInputStream is wrapped with Sentry file instrumentation before it is
            // read.
            inputStream = SentryFileInputStream.Factory.create(FileInputStream(file), file)
            byteBuffer = ByteBuffer.wrap(IOUtils.toByteArray(inputStream))
        } catch (e: IOException) {
            SentryLogcatAdapter.d(FaceRekognitionDataSource::class.java.simpleName, e.toString())
        } finally {
            // A failure to close is only logged, so a buffer that was fully read is still
            // returned.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                SentryLogcatAdapter.d(FaceRekognitionDataSource::class.java.simpleName, e.toString())
            }
        }

        return byteBuffer
    }
}
