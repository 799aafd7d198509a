package network

import net.lordenix.payments.data.remote.response.ErrorModel

/**
 * Abstract rather than sealed, so a `when` that leaves out a case still compiles.
 */
abstract class NetworkResult<out T> {
    class NetworkResultSuccess<T>(val data: T?) : NetworkResult<T>()

    /**
     * The server answered with an error body; errorModel.statusCode holds the HTTP status.
     */
    class ErrorResult(val errorModel: ErrorModel) : NetworkResult<Nothing>()

    /**
     * The request threw, for example no connection or a timeout.
     */
    class Failure(val throwable: Throwable) : NetworkResult<Nothing>()

    object Loading : NetworkResult<Nothing>()
}
