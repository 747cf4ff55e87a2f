package app.mypage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R

// The my page's rows (their caller: app.login.MyPageContent's myPageContent).

/**
 * One row of a my page card: its [icon] (if any) and [text]; a tap runs [onClick], or, with [isVisibleToggle], the row
 * shows a switch at [isToggleOn] that [onClick] flips. [isEnable] draws the line under the row (a card's last row has
 * none).
 */
@Composable
fun MyPageOptionItem(
    icon: Int?, text: String, isEnable: Boolean, isVisibleToggle: Boolean = false, isToggleOn: Boolean = false,
    onClick: () -> Any?,
) = Column {
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 12.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Image(painterResource(icon), null, Modifier.size(24.dp))
            Spacer(Modifier.width(12.dp))
        }
        Text(text, Modifier.weight(1f), fontSize = 15.sp)
        if (isVisibleToggle) Switch(checked = isToggleOn, onCheckedChange = { onClick() })
    }
    if (isEnable) HorizontalDivider(Modifier.padding(horizontal = 12.dp))
}

/** The push notification row: [text], a link to the system's notification settings ([onSettingClick]) and a switch. */
@Composable
fun MyPageToggleItem(text: String, isToggleOn: Boolean, onSettingClick: () -> Any?, onToggle: () -> Any?) =
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1f), fontSize = 15.sp)
        TextButton(onClick = { onSettingClick() }) { Text(stringResource(R.string.menu_settei)) }
        Switch(checked = isToggleOn, onCheckedChange = { onToggle() })
    }
