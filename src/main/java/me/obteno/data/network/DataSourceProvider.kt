package me.obteno.data.network

import android.content.Context
import javax.inject.Qualifier
import me.obteno.data.network.repository.DeviceInfoService
import me.obteno.data.network.repository.FileRepository2
import me.obteno.data.network.repository.FileResolver
import me.obteno.data.network.repository.KeyValueRepository
import me.obteno.data.network.repository.ListProvider
import me.obteno.data.network.repository.PairValueRepository
import me.obteno.data.network.repository.SearchHistoryRepository2
import me.obteno.data.network.repository.StatusRepository
import me.obteno.data.network.repository.SummaryRepository
import me.obteno.data.network.repository.WorkplaceLocationService
import me.obteno.data.network.repository.local.GpsLocationSource
import me.obteno.data.network.repository.local.LocalFileDataSource
import me.obteno.data.network.repository.local.LocalMediaRepository
import me.obteno.data.network.repository.local.LocalPreferenceDataSource
import me.obteno.data.network.repository.local.LocalWifiDataSource
import me.obteno.data.network.repository.local.SearchHistoryStore
import me.obteno.data.network.repository.local.UriFileCopier
import me.obteno.data.network.repository.local.VideoTranscoder
import me.obteno.data.network.repository.local.database.ShoplDatabaseV2
import me.obteno.data.network.repository.remote.FaceRekognitionDataSource
import me.obteno.data.network.repository.remote.GoogleTranslateDataSource
import me.obteno.io.cps.R.string as ResourceIds
import crypto.AesCipher
import logging.ApiLogger
import security.AppExecutors

/**
 * 각 저장소별 데이터 소스를 제공한다.
 */
class DataSourceProvider {
    /**
     * 원격 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [WorkplaceLocationService] 데이터 소스를 반환한다.
     */
    fun createRemoteDataSource(appContext: Context): WorkplaceLocationService {
        // Both keys are read from string resources in encrypted form, so they are decrypted with
        // the cipher below before use.
        val accessKey = appContext.getString(ResourceIds.accessKey)
        val secretKey = appContext.getString(ResourceIds.secretKey)

        // 리소스에 암호화되어 저장된 키를 복호화한다.
        val cipherKey = AesCipher.deriveKey(
            "YOUR_AES_KEY",
            null
        )
        // The same cipher instance decrypts both values, so the access key and the secret key must
        // have been encrypted with the same key and IV.
        val aesCipher = AesCipher(cipherKey, "YOUR_AES_IV")
        // A key that does not decrypt is reported and left empty (as IOApp.initAirbridge reports
        // its key): the face screens still open, and the face service refuses each check, which
        // comes back as an error result.
        val (acceessKey, secKey) = try {
            aesCipher.decrypt(accessKey) to aesCipher.decrypt(secretKey)
        } catch (e: Exception) {
            ApiLogger.report(Throwable("createRemoteDataSource Decode error:" + e.message), null)
            "" to ""
        }

        return FaceRekognitionDataSource(acceessKey, secKey)
    }

    /**
     * local 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [SummaryRepository] 데이터 소스를 반환한다.
     */
    fun createLocalDataSource(appContext: Context): SummaryRepository {
        return GpsLocationSource(appContext)
    }

    /**
     * 로컬 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [FileResolver] 데이터 소스를 반환한다.
     */
    fun createDeviceDataSource(appContext: Context): FileResolver {
        return UriFileCopier(appContext)
    }

    /**
     * 파일 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [FileRepository2] 데이터 소스를 반환한다.
     */
    fun createFileDataSource(appContext: Context): FileRepository2 {
        return LocalFileDataSource(appContext)
    }

    /**
     * 로컬 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [ListProvider] 데이터 소스를 반환한다.
     */
    fun createCacheDataSource(appContext: Context): ListProvider {
        return LocalMediaRepository(appContext)
    }

    /**
     * 로컬 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [KeyValueRepository] 데이터 소스를 반환한다.
     */
    fun createPreferenceDataSource(appContext: Context): KeyValueRepository {
        return LocalPreferenceDataSource(appContext)
    }

    /**
     * 검색 히스토리 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [SearchHistoryRepository2] 데이터 소스를 반환한다.
     */
    fun createSearchHistoryDataSource(appContext: Context): SearchHistoryRepository2 {
        // The DAO comes from the database singleton, so every history source created here shares
        // one database. Each call does get its own AppExecutors instance.
        return SearchHistoryStore(
            AppExecutors(),
            ShoplDatabaseV2.getInstance(appContext).getSearchHistoryDao()
        )
    }

    /**
     * 로컬 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [PairValueRepository] 데이터 소스를 반환한다.
     */
    fun createNetworkStateSource(appContext: Context): PairValueRepository {
        // The declared return type, not the concrete class, is what callers depend on. The
        // concrete class can be swapped as long as it still implements PairValueRepository.
        return VideoTranscoder(appContext)
    }

    /**
     * Wifi 정보를 관리하는 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [DeviceInfoService] 데이터 소스를 반환한다.
     */
    fun createWifiDataSource(appContext: Context): DeviceInfoService {
        return LocalWifiDataSource(appContext)
    }

    /**
     * 원격 데이터 소스를 제공한다.
     *
     * @param appContext [Context] 컨텍스트 정보를 전달한다.
     *
     * @return [StatusRepository] 데이터 소스를 반환한다.
     */
    fun createApiDataSource(appContext: Context): StatusRepository {
        return GoogleTranslateDataSource(appContext)
    }

    /**
     * This qualifier is kept in compiled class files but is not visible through reflection at
     * runtime. Injection frameworks read it while processing the build.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class TypeTestCase
}
