/*
 * Exposes device task group operations as suspend calls, each building a request object and
 * handing it, with the expected response class, to RMSHttpClient.request. Most methods return that
 * RMSResult unchanged. executeTaskGroup instead sends the execute request and reads a channel from
 * the success response. It then listens on a new RMSSocket for completion messages and reports
 * everything through callbacks. The socket borrows the factory's session refresh manager and
 * logger and registers itself with that manager after it is initialized.
 */
package com.renvozo.rms.services.device.taskGroup

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.taskGroup.builder.DeleteDeviceTaskGroup
import com.renvozo.rms.services.device.taskGroup.builder.GetAllDeviceTaskGroups
import com.renvozo.rms.services.device.taskGroup.builder.GetSingleDeviceTaskGroup
import com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.CreateDeviceTaskGroup
import com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.UpdateDeviceTaskGroup
import com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.ExecuteDeviceTaskGroup
import com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value.ExecutionTask
import com.renvozo.rms.services.device.taskGroup.response.DeviceTaskGroupsDataListResponse
import com.renvozo.rms.services.device.taskGroup.response.SingleDeviceTaskGroupDataResponse
import com.renvozo.rms.services.socket.RMSSocket
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.RMSSocketFactory
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceTaskGroupService internal constructor(
	private val client: RMSHttpClient,
	private val socketFactory: RMSSocketFactory,
) {
	/**
	 * The request is first built from the name, then the caller's builder configures it before it
	 * is sent.
	 */
	suspend fun createDeviceTaskGroup(
		name: String,
		builder: CreateDeviceTaskGroup.() -> Unit,
	): RMSResult<SimpleSuccessResponse> =
		client.request(
			request = CreateDeviceTaskGroup(name).apply(builder),
			clazz = SimpleSuccessResponse::class
		)
	
	/**
	 * The builder defaults to an empty lambda, so without one the request is sent exactly as
	 * constructed from taskGroupId.
	 */
	suspend fun updateDeviceTaskGroup(
		taskGroupId: Int,
		builder: UpdateDeviceTaskGroup.() -> Unit = {},
	): RMSResult<SimpleSuccessResponse> =
		client.request(
			request = UpdateDeviceTaskGroup(taskGroupId = taskGroupId).apply(builder),
			clazz = SimpleSuccessResponse::class,
		)
	
	suspend fun getAllDeviceTaskGroups(
		builder: GetAllDeviceTaskGroups.() -> Unit = {},
	): RMSResult<DeviceTaskGroupsDataListResponse> =
		client.request(
			request = GetAllDeviceTaskGroups().apply(builder),
			clazz = DeviceTaskGroupsDataListResponse::class
		)
	
	suspend fun getSingleDeviceTaskGroup(
		taskGroupId: Int,
	): RMSResult<SingleDeviceTaskGroupDataResponse> =
		client.request(
			request = GetSingleDeviceTaskGroup(taskGroupId),
			clazz = SingleDeviceTaskGroupDataResponse::class,
		)
	
	/**
	 * Sends the same request as executeTaskGroup but only returns the HTTP result, with no socket
	 * listening for completion.
	 */
	suspend fun executeDeviceTaskGroup(
		taskGroupId: Int,
		deviceIds: Set<Int>,
		tasks: Set<ExecutionTask>,
	): RMSResult<SimpleSuccessResponse> =
		client.request(
			request = ExecuteDeviceTaskGroup(
				taskGroupId, deviceIds, tasks,
			),
			clazz = SimpleSuccessResponse::class,
		)
	
	/**
	 * Returns Unit; every outcome, HTTP or socket, reaches the caller only through onResponse or
	 * onError.
	 */
	suspend fun executeTaskGroup(
		taskGroupId: Int,
		deviceIds: Set<Int>,
		tasks: Set<ExecutionTask>,
		onResponse: (RMSSocketResponse<SimpleCompletedSocketResponse>) -> Unit,
		onError: (RMSSocketError) -> Unit,
	) {
		
		// Each non-success outcome is mapped to an RMSSocketError and passed to onError rather
		// than returned, and an unrecognized result kind becomes a generic Exception error.
		when (val result = client.request(
			request = ExecuteDeviceTaskGroup(
				taskGroupId, deviceIds, tasks,
			),
			clazz = SimpleSuccessResponse::class,
		)) {
			is RMSResult.Success<SimpleSuccessResponse> -> {
				// A success whose data, meta or channel is null is reported as NoChannel, and the
				// function returns without creating a socket.
				val channel = result.data?.meta?.channel ?: run {
					onError(RMSSocketError.NoChannel)
					return
				}
				
				// A fresh socket per call, whose subscriber wraps any socket error as
				// RMSSocketError.Exception before calling onError.
				val executionTaskInSocket = RMSSocket(
					sessionRefreshManager = socketFactory.sessionRefreshManager,
					logger = socketFactory.logger
				)
				
				// Stays suspended while the socket listens; cancellation closes the socket
				suspendCancellableCoroutine { continuation ->
					executionTaskInSocket.subscriber = executionTaskInSocket.Subscriber(
						channel = channel,
						clazz = SimpleCompletedSocketResponse::class,
						onResponse = onResponse,
						onError = {
							onError(
								RMSSocketError.Exception(it)
							)
						},
					)
					// The subscriber is assigned first, then the socket is initialized with the
					// latest auth state held by the session refresh manager.
					executionTaskInSocket.initializeSocket(executionTaskInSocket.sessionRefreshManager.getLatestAuthState())
					
					// Registration happens only after initialization, tying this socket to the
					// shared manager.
					executionTaskInSocket.sessionRefreshManager.add(executionTaskInSocket)
					
					continuation.invokeOnCancellation { cause ->
						if (cause is CancellationException) {
							// The check matches normal coroutine cancellation, since on the JVM
							// kotlinx CancellationException is a typealias of
							// java.util.concurrent.CancellationException.
							executionTaskInSocket.close()
						}
					}
				}
			}
			
			is RMSResult.InsufficientPermissions -> onError(RMSSocketError.InsufficientPermissions)
			is RMSResult.Exception -> onError(
				RMSSocketError.Exception(result.exception)
			)
			
			is RMSResult.ApiError -> onError(RMSSocketError.ApiError(result.error))
			else -> onError(
				RMSSocketError.Exception(Exception("Unable to map to RMSErrorResult!"))
			)
		}
	}
	
	/**
	 * Returns the deletion result directly, like the other plain request methods.
	 */
	suspend fun deleteDeviceTaskGroup(
		taskGroupId: Int,
	): RMSResult<SimpleSuccessResponse> =
		client.request(
			request = DeleteDeviceTaskGroup(taskGroupId),
			clazz = SimpleSuccessResponse::class
		)
}
