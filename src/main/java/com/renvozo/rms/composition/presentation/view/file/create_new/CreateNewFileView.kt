/*
 * Compose form for uploading a device file, backed by state flows from CreateNewFileViewModel for
 * the company, description, file type and chosen file. Each error flow from the model is turned
 * into a local TextFieldState by a LaunchedEffect, so a field shows an error only while the model
 * reports one. Picking a file opens the system document picker, copies the document into the cache
 * directory, reads its bytes and passes the name and bytes to the model. The dropdown's open state
 * stays local, and closing the dropdown clears focus; the Upload button hands validation and
 * sending to the model.
 */
package com.renvozo.rms.composition.presentation.view.file.create_new

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renvozo.features.files.new_.CreateNewFileViewModel
import com.renvozo.features.files.new_.NewFileType
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.textField.TextFieldState
import com.renvozo.rms.composition.compose.text.DescriptionText
import com.renvozo.rms.composition.compose.text_field.LabeledClickOnlySearchTextField
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.extensions.getFileName
import com.renvozo.utils.ByteArrayWrapper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.io.copyTo
import kotlin.io.readBytes

/**
 * This is an expression-bodied when over the enum, so it must be exhaustive: a new NewFileType
 * constant will not compile until it gets a title here.
 */
private fun NewFileType.getTitle(): String =
    when (this) {
        NewFileType.FIRMWARE -> "Firmware"
        NewFileType.BACKUP -> "Backup"
        NewFileType.TASK_MANAGER_FILE -> "Task manager file"
    }

@Composable
internal fun CreateNewFileView(model: CreateNewFileViewModel) {

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // The previous selection is cleared before the result is handled, so a cancelled pick (null
    // uri) or a failed copy leaves no file selected rather than a stale one.
    val fileLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            model.clearSelectedFile()
            // toFile yields null on any failure, and in that case onFileSelected is skipped;
            // otherwise the whole file is read into memory at once.
            uri?.toFile(context)?.let {
                model.onFileSelected(
                    name = it.name,
                    byteArray = ByteArrayWrapper(it.readBytes())
                )
            }
        }

    val companyText by model.companyTextField.collectAsState()
    val companyFieldError by model.companyFieldError.collectAsState()
    // Null means the field is drawn in its normal state; only the effect below sets it.
    var companyFieldState by remember {
        mutableStateOf<TextFieldState?>(null)
    }

    // Keyed on the error value, so it reruns on every change and sets Error(message), or resets to
    // null once the model clears the error.
    LaunchedEffect(companyFieldError) {
        companyFieldState = companyFieldError?.let { TextFieldState.Error(it) }
    }

    val descriptionText by model.descriptionTextField.collectAsState()
    val descriptionFieldError by model.descriptionFieldError.collectAsState()
    var descriptionFieldState by remember {
        mutableStateOf<TextFieldState?>(null)
    }
    LaunchedEffect(descriptionFieldError) {
        descriptionFieldState = descriptionFieldError?.let { TextFieldState.Error(it) }
    }

    // Kept in remember rather than the model, so the menu starts closed each time this view enters
    // composition.
    var isTypeExpanded by remember { mutableStateOf(false) }

    // Also runs on first composition with false; clearFocus(true) forces focus off the read-only
    // anchor field so it does not stay highlighted after the menu closes.
    LaunchedEffect(isTypeExpanded) {
        if (!isTypeExpanded) {
            focusManager.clearFocus(true)
        }
    }

    // The same value drives the shown title, the bold item in the menu and the MIME filter for the
    // file picker.
    val selectedType by model.selectedType.collectAsState()

    val selectedFileText by model.selectedFileTextField.collectAsState()
    val selectedFileFieldError by model.selectedFileFieldError.collectAsState()
    var selectedFileFieldState by remember {
        mutableStateOf<TextFieldState?>(null)
    }
    LaunchedEffect(selectedFileFieldError) {
        selectedFileFieldState = selectedFileFieldError?.let { TextFieldState.Error(it) }
    }

    Column(modifier = Modifier.fillMaxSize()) {

        // weight(1f) gives the scrolling form all the height left over, which keeps the Upload
        // button fixed at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            DescriptionText(
                value = "This is where device files are uploaded. For management " +
                        "purposes, you can also set a description for the " +
                        "uploaded file, but this is only optional. " +
                        "Maximum file size is 80MB."
            )

            // The field cannot be typed in; choosing a company is left to model.onSelectCompany,
            // and the field only shows companyText.
            LabeledClickOnlySearchTextField(
                value = companyText,
                label = "Company",
                onClick = model::onSelectCompany,
                required = true,
                state = companyFieldState,
                placeHolderText = "Select company",
            )

            LabeledTextField(
                value = descriptionText,
                onValueChange = model::onDescriptionChanged,
                label = "Description",
                state = descriptionFieldState,
            )

            Column {
                // Expansion can toggle both through onExpandedChange and through the anchor's own
                // onClick below.
                ExposedDropdownMenuBox(
                    expanded = isTypeExpanded,
                    onExpandedChange = {
                        isTypeExpanded = it
                    }
                ) {
                    // menuAnchor positions the menu against this field; onValueChange is a no-op
                    // because the field is read-only.
                    LabeledTextField(
                        modifier = Modifier.menuAnchor(),
                        value = selectedType.getTitle(),
                        onValueChange = {},
                        label = "File type",
                        readOnly = true,
                        onClick = { isTypeExpanded = !isTypeExpanded },
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(
                                expanded = isTypeExpanded,
                            )
                        }
                    )
                    // exposedDropdownSize makes the menu as wide as the anchor field.
                    DropdownMenu(
                        expanded = isTypeExpanded,
                        onDismissRequest = { isTypeExpanded = false },
                        modifier = Modifier.exposedDropdownSize(),
                    ) {
                        // Picking an item notifies the model and closes the menu, which in turn
                        // fires the focus-clearing effect above.
                        model.fileTypes.forEach {
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        it.getTitle(),
                                        style = LocalTextStyle.current.copy(
                                            fontWeight = if (selectedType == it) FontWeight.SemiBold else FontWeight.Normal,
                                        )
                                    )
                                },
                                onClick = {
                                    model.onChangeType(it)
                                    isTypeExpanded = false
                                }
                            )
                        }
                    }
                }
            }

            // Read-only, so a tap only launches the picker with a MIME filter for the current
            // type.
            LabeledTextField(
                value = selectedFileText,
                onValueChange = {},
                readOnly = true,
                label = "File",
                onClick = {
                    // Older API levels only get the generic type filter
                    var mime = "*/*"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // For example, BACKUP lets the picker offer only application/gzip
                        // documents, while TASK_MANAGER_FILE still allows any type.
                        mime = when (selectedType) {
                            NewFileType.FIRMWARE -> "application/octet-stream"
                            NewFileType.BACKUP -> "application/gzip"
                            NewFileType.TASK_MANAGER_FILE -> "*/*"
                        }
                    }
                    fileLauncher.launch(arrayOf(mime))
                },
                required = true,
                state = selectedFileFieldState,
                placeholder = "Select file",
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                    )
                }
            )
        }

        // Validation results come back through the model's error flows, which the effects above
        // map onto the fields.
        TLTButton(
            modifier = Modifier.padding(16.dp),
            text = "Upload",
            leading = { UploadIcon() },
            onClick = model::onUpload
        )
    }
}

// Copies the document behind the URI into the cache directory
private fun Uri.toFile(context: Context): File? = try {
    // If the resolver returns no stream, ?.use yields null and so does the whole function; use
    // closes the input stream in every case.
    context.contentResolver.openInputStream(this)?.use { inputStream ->
        val file = File(
            context.cacheDir,
            context.getFileName(this) ?: ""
        )
        // Comparing canonical paths resolves any ".." segments in the reported name; for example,
        // "../x" resolves to the cache directory's parent and fails the require, whose exception
        // is caught below.
        val baseDir = context.cacheDir.canonicalFile
        require(file.canonicalPath.startsWith(baseDir.path + File.separator)) {
            "File name resolves outside the cache directory"
        }
        // FileOutputStream truncates, so a cached file with the same name is overwritten.
        copyInputStreamToFile(file, inputStream)
        file
    }
} catch (e: Exception) {
    // Every exception, including the failed require and I/O errors, becomes null, which the
    // launcher treats like a cancelled pick.
    e.printStackTrace()
    null
}

private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
    // use closes only the output stream; the input stream is closed by the caller's use block.
    FileOutputStream(file).use { inputStream.copyTo(it) }
}
